// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.constants.AdPatternType;

/**
 * A placeholder express ad: a coloured "Ad" view with an "X" close view (tag "gdt_close") in its
 * corner. A click on the ad reports onADClicked and a click on the close view onADClosed; the
 * caller removes the view. Events are posted on the main looper.
 */
public class NativeExpressADView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BoundData boundData = new BoundData();
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(adSize.width, adSize.height));

        TextView adView = new TextView(context);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF3F51B5);
        adView.setPadding(0, 48, 0, 48);
        adView.setOnClickListener(v -> report(l -> l.onADClicked(this)));
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView closeView = new TextView(context);
        closeView.setText("X");
        closeView.setTag("gdt_close");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.DKGRAY);
        closeView.setPadding(16, 8, 16, 8);
        closeView.setOnClickListener(v -> report(l -> l.onADClosed(this)));
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /** Reports onRenderSuccess, then onADExposure. */
    public void render() {
        report(l -> l.onRenderSuccess(this));
        report(l -> l.onADExposure(this));
    }

    public BoundData getBoundData() {
        return boundData;
    }

    /** The placeholder has no video, so the listener is not used. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    /** Stops all further events of this ad. */
    public void destroy() {
        listener = null;
    }

    private void report(final Event event) {
        handler.post(() -> {
            if (listener != null) {
                event.send(listener);
            }
        });
    }

    private interface Event {
        void send(NativeExpressAD.NativeExpressADListener listener);
    }

    /** The data behind an express ad view. */
    public static class BoundData {

        public int getAdPatternType() {
            return AdPatternType.NATIVE_2IMAGE_2TEXT;
        }
    }
}
