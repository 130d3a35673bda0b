package com.game.officialad.activity;

import android.app.Activity;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Shows a GDT reward video for AdCodes.platform1FullScreenVideoCode, the full-screen slots whose
 * position type is not 12, as soon as it is cached. The shared instance keeps only the last ad.
 */
public class RewardVideoHelper {

    private static RewardVideoHelper instance;

    private RewardVideoAD rewardVideoAd;

    /**
     * Lazily creates one instance that every caller shares; there is no locking, so it should be
     * called from one thread.
     */
    public static RewardVideoHelper getInstance() {
        if (instance == null) {
            instance = new RewardVideoHelper();
        }
        return instance;
    }

    /**
     * Loads a reward video and shows it once cached.
     *
     * @param activity     the current Activity
     * @param positionType the slot's position type; not used
     * @param callback     the ad result callback
     */
    public void show(Activity activity, int positionType, final ADCallback callback) {
        // AdCodes.platform1FullScreenVideoCode must be set for the slot before this call, since it
        // is passed as it is.
        rewardVideoAd = new RewardVideoAD(activity, AdCodes.platform1FullScreenVideoCode, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // onADLoad only means the ad data arrived; the video is shown after onVideoCached.
                callback.onAdLoadSuccess();
            }

            @Override
            public void onVideoCached() {
                // Shown only once the video is cached, so playback does not wait on the network.
                rewardVideoAd.showAD();
            }

            @Override
            public void onADShow() {
                callback.onAdShown();
            }

            // Exposure is not reported; onAdShown comes from onADShow.
            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward map is not passed on; the game learns only that a reward was granted.
                callback.onRewarded();
            }

            @Override
            public void onADClick() {
                callback.onAdClicked();
            }

            @Override
            public void onVideoComplete() {
                // Reported apart from onAdClose, so the game can tell a finished video from a
                // close.
                callback.onAdCompleted();
            }

            @Override
            public void onADClose() {
                callback.onAdClose();
            }

            @Override
            public void onError(AdError error) {
                callback.onAdError(error.getErrorCode(), error.getErrorMsg());
            }
        });
        rewardVideoAd.loadAD();
    }
}
