// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.interstitial2;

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
 * An interstitial or full-screen ad. An empty position id gets onNoAD; any other gets onADReceive.
 * Showing lays a placeholder over the activity's content view (android.R.id.content): a coloured
 * "Ad" view, full screen or across the middle, with an "X" close view (tag "gdt_close") in the top
 * corner. A click on the ad reports onADClicked; a click on the close view removes the placeholder
 * and reports onADClosed. Events are posted on the main looper.
 */
public class UnifiedInterstitialAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads an interstitial, to be shown by {@link #show()}. */
    public void loadAD() {
        load();
    }

    /** Loads a full-screen ad, to be shown by {@link #showFullScreenAD(Activity)}. */
    public void loadFullScreenAD() {
        load();
    }

    /** Shows the interstitial across the middle of the activity it was made with. */
    public void show() {
        showIn(activity, false);
    }

    /** Shows the ad over the whole of the given activity. */
    public void showFullScreenAD(Activity activity) {
        showIn(activity, true);
    }

    private void load() {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onNoAD(new AdError(404, "no ad for an empty position id")));
            return;
        }
        handler.post(listener::onADReceive);
    }

    private void showIn(Activity activity, boolean fullScreen) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);

        TextView adView = new TextView(activity);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF3F51B5);
        adView.setPadding(0, 160, 0, 160);
        adView.setOnClickListener(v -> handler.post(listener::onADClicked));
        overlay.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                fullScreen ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        TextView closeView = new TextView(activity);
        closeView.setText("X");
        closeView.setTag("gdt_close");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.DKGRAY);
        closeView.setPadding(16, 8, 16, 8);
        closeView.setOnClickListener(v -> {
            content.removeView(overlay);
            handler.post(listener::onADClosed);
        });
        overlay.addView(closeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onADExposure);
    }
}
