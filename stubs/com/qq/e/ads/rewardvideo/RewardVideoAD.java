// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * A reward video. An empty position id gets onError; any other loads a placeholder video that
 * expires 30 minutes after it loads (on the {@link SystemClock#elapsedRealtime()} clock). Showing
 * plays it through at once: shown, exposed, rewarded, complete, closed. Events are posted on the
 * main looper.
 */
public class RewardVideoAD {

    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads a new video, reported by onADLoad and then onVideoCached. */
    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onError(new AdError(404, "no ad for an empty position id")));
            return;
        }
        handler.post(() -> {
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MILLIS;
            listener.onADLoad();
        });
        handler.post(listener::onVideoCached);
    }

    public void showAD() {
        shown = true;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(() -> listener.onReward(new HashMap<String, Object>()));
        handler.post(listener::onVideoComplete);
        handler.post(listener::onADClose);
    }

    /** Whether the loaded video has been shown. */
    public boolean hasShown() {
        return shown;
    }

    /** When the loaded video expires, on the elapsedRealtime clock; 0 before a load. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
