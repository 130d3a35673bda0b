package com.game.officialad.activity;

import android.app.Activity;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Shows a GDT full-screen ad for AdCodes.platform1FullScreenVideoCode (position type 12) as soon
 * as it is received. The shared instance keeps only the last ad.
 */
public class FullScreenVideoHelper {

    private static FullScreenVideoHelper instance;

    private UnifiedInterstitialAD fullScreenAd;

    /**
     * Lazily creates one instance that every caller shares; there is no locking, so it should be
     * called from one thread.
     */
    public static FullScreenVideoHelper getInstance() {
        if (instance == null) {
            instance = new FullScreenVideoHelper();
        }
        return instance;
    }

    /**
     * Loads a full-screen ad and shows it over activity once received.
     *
     * @param activity the current Activity
     * @param callback the ad result callback
     */
    public void show(final Activity activity, final ADCallback callback) {
        // Each call replaces the stored ad, and the listener reads the field when an ad is
        // received.
        fullScreenAd = new UnifiedInterstitialAD(activity, AdCodes.platform1FullScreenVideoCode, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                callback.onAdError(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                // Load success is reported before the show is asked for, so the game hears of it
                // first.
                callback.onAdLoadSuccess();
                // showFullScreenAD needs the Activity, which is why the parameter is final and
                // captured.
                fullScreenAd.showFullScreenAD(activity);
            }

            @Override
            public void onADExposure() {
                callback.onAdShown();
            }

            @Override
            public void onADClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onADClosed() {
                callback.onAdClose();
            }
        });
        // This ad loads through loadFullScreenAD, which pairs with showFullScreenAD above.
        fullScreenAd.loadFullScreenAD();
    }
}
