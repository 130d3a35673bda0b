// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * A banner view. An empty position id gets onNoAD; any other shows a placeholder: a coloured "Ad"
 * view with an "X" close view (tag "gdt_close") in its corner. A click on the ad reports
 * onADClicked; a click on the close view removes this banner from its parent and reports
 * onADClosed. Events are posted on the main looper.
 */
public class UnifiedBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads the ad: onADReceive with the placeholder in place, then onADExposure. */
    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            report(l -> l.onNoAD(new AdError(404, "no ad for an empty position id")));
            return;
        }
        report(l -> {
            showPlaceholder();
            l.onADReceive();
        });
        report(UnifiedBannerADListener::onADExposure);
    }

    /** Removes the ad and stops all further events. */
    public void destroy() {
        listener = null;
        removeAllViews();
    }

    private void showPlaceholder() {
        TextView adView = new TextView(getContext());
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF3F51B5);
        adView.setPadding(0, 32, 0, 32);
        adView.setOnClickListener(v -> report(UnifiedBannerADListener::onADClicked));
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView closeView = new TextView(getContext());
        closeView.setText("X");
        closeView.setTag("gdt_close");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.DKGRAY);
        closeView.setPadding(16, 8, 16, 8);
        closeView.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            report(UnifiedBannerADListener::onADClosed);
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    private void report(final Event event) {
        handler.post(() -> {
            if (listener != null) {
                event.send(listener);
            }
        });
    }

    private interface Event {
        void send(UnifiedBannerADListener listener);
    }
}
