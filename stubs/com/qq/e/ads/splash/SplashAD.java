// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * A splash ad. An empty position id gets no ad; any other shows a placeholder that ticks each
 * second and is dismissed after {@link #DISPLAY_MILLIS}. Events are posted on the main looper.
 */
public class SplashAD {

    private static final long DISPLAY_MILLIS = 3000;
    private static final long TICK_MILLIS = 1000;
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Map<String, Object> ext = new HashMap<>();

    /**
     * fetchDelay is ignored and the placeholder loads at once, whereas the GDT SDK uses it as the
     * longest time to wait for an ad to be fetched.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        ext.put("clickUrl", "about:blank");
    }

    public void fetchAndShowIn(final ViewGroup container) {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onNoAD(new AdError(404, "no ad for an empty position id")));
            return;
        }
        handler.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS));
        handler.post(() -> {
            TextView adView = new TextView(context);
            adView.setText("Ad");
            adView.setGravity(Gravity.CENTER);
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(0xFF3F51B5);
            adView.setOnClickListener(v -> handler.post(listener::onADClicked));
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
        });
        handler.post(listener::onADExposure);
        for (long elapsed = 0; elapsed < DISPLAY_MILLIS; elapsed += TICK_MILLIS) {
            final long left = DISPLAY_MILLIS - elapsed;
            handler.postDelayed(() -> listener.onADTick(left), elapsed);
        }
        handler.postDelayed(listener::onADDismissed, DISPLAY_MILLIS);
    }

    /** Extra data of the ad; "clickUrl" is a placeholder. */
    public Map<String, Object> getExt() {
        return ext;
    }

    /** The placeholder carries no price level. */
    public int getECPMLevel() {
        return 0;
    }
}
