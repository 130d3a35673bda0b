/*
 * Preloads and plays rewarded video ads from the com.qq.e SDK and forwards their events to an
 * ADCallback. loadAd creates an ad, keeps it in the rewardVideoAd field and sets videoCached once
 * its video is cached and still more than a second before expiry. showAd then either plays that
 * preloaded ad at once or, when nothing usable is cached, replaces the field with a new ad whose
 * listener plays it as soon as its own video is cached. Both methods share the field, the flag,
 * the stored error and the callback on the single instance, so loadAd has to run before showAd for
 * the immediate-play path to apply.
 */
package com.game.officialad.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

/**
 * 激励视频
 */
public class RewardVideoAdManager {
    private static final String TAG = "RewardVideoActivity";
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the preload's cache event and cleared at the start of showAd, so a preloaded ad is
     * played through this flag at most once.
     */
    private boolean videoCached;

    /**
     * Last preload error. It is stored and logged, and passed to the caller once showAd has shown
     * the preloaded video.
     */
    private int errorCode = -1;
    private String errorMessage = null;
    /**
     * Set only in showAd; the preload listener reads it when each event arrives and skips the call
     * while it is null.
     */
    private ADCallback callback;
    private static RewardVideoAdManager instance = null;


    /**
     * Creates the shared instance on first use; the preloaded ad and flag carry over between
     * calls.
     */
    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdManager();
        }
        return instance;
    }

    /**
     * Preloads a reward video without showing it. Events before showAd reach no callback, because
     * the callback is set only in showAd. Once showAd has replaced the preload, its late cache and
     * error events are ignored.
     */
    public void loadAd(final Activity activity) {
        // One-element array holding this preload's own ad: the listener is created in the same
        // expression as the ad, so it cannot name a local variable, and comparing the array entry
        // with the field tells it whether showAd has since replaced this ad.
        final RewardVideoAD[] preloaded = new RewardVideoAD[1];
        this.rewardVideoAd = preloaded[0] = new RewardVideoAD(activity, AdCodes.platform1RewardVideoCode, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                System.out.println("gdt预加载成功");
            }

            @Override
            public void onVideoCached() {
                Log.i(TAG, "onVideoCached");
                if (rewardVideoAd != preloaded[0]) {
                    return;
                }
                // 未展示且未过期时标记为可直接展示，否则重新加载
                if (!rewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
                    videoCached = true;
                } else {
                    // Reloads the same instance, so the next cache result returns to this listener
                    // for another check.
                    rewardVideoAd.loadAD();
                }
            }

            // Show, complete, reward, click and close events are forwarded even after showAd has
            // replaced this ad, provided a callback has been set.
            @Override
            public void onVideoComplete() {
                if (callback != null) {
                    callback.onAdCompleted();
                }
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onADShow() {
                if (callback != null) {
                    callback.onAdShown();
                }
                Log.i(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (callback != null) {
                    callback.onRewarded();
                }
                Log.i(TAG, "onReward");
            }

            @Override
            public void onADClick() {
                if (callback != null) {
                    callback.onAdClicked();
                }
                Log.i(TAG, "onADClick");
            }

            @Override
            public void onError(AdError adError) {
                // The error is recorded before any check, so it is kept even when it is not
                // forwarded.
                errorCode = adError.getErrorCode();
                errorMessage = adError.getErrorMsg();
                Log.i(TAG, String.format(Locale.getDefault(), "onError, adError=" + "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg()));
                if (callback != null && rewardVideoAd == preloaded[0] && rewardVideoAd.hasShown()) {
                    callback.onAdError(errorCode, errorMessage);
                }
            }

            @Override
            public void onADClose() {
                if (callback != null) {
                    callback.onAdClose();
                }
                Log.i(TAG, "onADClose");
            }
        });
        rewardVideoAd.loadAD();
    }

    /**
     * Stores the callback, then plays the preloaded ad if it is still valid; every other case
     * builds a new ad, loads it at the end and lets that ad play itself from its cache event.
     */
    public void showAd(final Activity activity, final ADCallback callback) {
        this.callback = callback;
        // The flag is cleared first, so a second showAd without a fresh preload takes one of the
        // new-ad paths.
        if (videoCached) {
            videoCached = false;
            if (!rewardVideoAd.hasShown()) {
                // Same 1000 ms margin as the preload check, repeated because the preload may have
                // expired between caching and this call.
                if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
                    rewardVideoAd.showAD();
                    // Returning here skips the loadAD at the end, so playing a preload makes no
                    // new request.
                    return;
                } else {
                    // Expired preload: its replacement reports every event, including onADLoad as
                    // onAdLoadSuccess, straight to the callback passed here, with no null check.
                    rewardVideoAd = new RewardVideoAD(activity, AdCodes.platform1RewardVideoCode, new RewardVideoADListener() {

                        @Override
                        public void onVideoComplete() {
                            callback.onAdCompleted();
                            Log.i(TAG, "onVideoComplete");

                        }

                        @Override
                        public void onVideoCached() {
                            Log.i(TAG, "onVideoCached");
                            // Plays as soon as its own video is cached if it is unshown and more
                            // than 1000 ms from expiry; otherwise it reloads and waits for the
                            // next cache event.
                            if (!rewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
                                rewardVideoAd.showAD();
                            } else {
                                rewardVideoAd.loadAD();
                            }
                        }

                        @Override
                        public void onReward(Map<String, Object> map) {
                            callback.onRewarded();
                            Log.i(TAG, "onReward");

                        }

                        @Override
                        public void onError(AdError adError) {
                            // The replacement forwards errors at once, whereas the preload
                            // forwards one only after it has been shown.
                            callback.onAdError(adError.getErrorCode(), adError.getErrorMsg());
                            Log.i(TAG, String.format(Locale.getDefault(), "onError, adError=" + "onError, error code: %d, error msg: %s",
                                    adError.getErrorCode(),
                                    adError.getErrorMsg()));

                        }

                        @Override
                        public void onADShow() {
                            callback.onAdShown();
                            Log.i(TAG, "onADShow");

                        }

                        @Override
                        public void onADLoad() {
                            callback.onAdLoadSuccess();

                        }

                        @Override
                        public void onADExpose() {
                            Log.i(TAG, "onADExpose");
                        }

                        @Override
                        public void onADClose() {
                            callback.onAdClose();
                            Log.i(TAG, "onADClose");

                        }

                        @Override
                        public void onADClick() {
                            callback.onAdClicked();
                            Log.i(TAG, "onADClick");

                        }
                    });
                }
            } else {
                // Preload already shown: a new ad is built with the same listener behaviour as in
                // the expired case.
                rewardVideoAd = new RewardVideoAD(activity, AdCodes.platform1RewardVideoCode, new RewardVideoADListener() {

                    @Override
                    public void onVideoComplete() {
                        callback.onAdCompleted();
                        Log.i(TAG, "onVideoComplete");

                    }

                    @Override
                    public void onVideoCached() {
                        Log.i(TAG, "onVideoCached");
                        if (!rewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
                            rewardVideoAd.showAD();
                        } else {
                            rewardVideoAd.loadAD();
                        }
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        callback.onRewarded();
                        Log.i(TAG, "onReward");

                    }

                    @Override
                    public void onError(AdError adError) {
                        callback.onAdError(adError.getErrorCode(), adError.getErrorMsg());
                        Log.i(TAG, String.format(Locale.getDefault(), "onError, adError=" + "onError, error code: %d, error msg: %s",
                                adError.getErrorCode(),
                                adError.getErrorMsg()));
                    }

                    @Override
                    public void onADShow() {
                        callback.onAdShown();
                        Log.i(TAG, "onADShow");
                    }

                    @Override
                    public void onADLoad() {
                        callback.onAdLoadSuccess();
                    }

                    @Override
                    public void onADExpose() {
                        Log.i(TAG, "onADExpose");
                    }

                    @Override
                    public void onADClose() {
                        callback.onAdClose();
                        Log.i(TAG, "onADClose");
                    }

                    @Override
                    public void onADClick() {
                        callback.onAdClicked();
                        Log.i(TAG, "onADClick");
                    }
                });
            }
        } else {
            // No usable preload, because none was loaded, its video is not cached yet or the flag
            // was already consumed: a new ad is built and played once cached, and a preload still
            // in flight no longer sets the flag.
            rewardVideoAd = new RewardVideoAD(activity, AdCodes.platform1RewardVideoCode, new RewardVideoADListener() {

                @Override
                public void onVideoComplete() {
                    callback.onAdCompleted();
                    Log.i(TAG, "onVideoComplete");

                }

                @Override
                public void onVideoCached() {
                    Log.i(TAG, "onVideoCached");
                    if (!rewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
                        rewardVideoAd.showAD();
                    } else {
                        rewardVideoAd.loadAD();
                    }
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    callback.onRewarded();
                    Log.i(TAG, "onReward");

                }

                @Override
                public void onError(AdError adError) {
                    callback.onAdError(adError.getErrorCode(), adError.getErrorMsg());
                    Log.i(TAG, String.format(Locale.getDefault(), "onError, adError=" + "onError, error code: %d, error msg: %s",
                            adError.getErrorCode(),
                            adError.getErrorMsg()));
                }

                @Override
                public void onADShow() {
                    callback.onAdShown();
                    Log.i(TAG, "onADShow");
                }

                @Override
                public void onADLoad() {
                    callback.onAdLoadSuccess();
                }

                @Override
                public void onADExpose() {
                    Log.i(TAG, "onADExpose");
                }

                @Override
                public void onADClose() {
                    callback.onAdClose();
                    Log.i(TAG, "onADClose");
                }

                @Override
                public void onADClick() {
                    callback.onAdClicked();
                    Log.i(TAG, "onADClick");
                }
            });
        }
        // Starts the request for the new ad installed by whichever branch ran; its cache event
        // then plays it.
        rewardVideoAd.loadAD();
    }
}
