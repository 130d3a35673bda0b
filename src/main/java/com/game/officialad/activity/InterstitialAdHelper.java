package com.game.officialad.activity;

import android.app.Activity;
import android.util.Log;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Shows GDT interstitials: one with a callback for AdCodes.platform1InterstitialCode, and a
 * full-screen one without a callback for AdCodes.platform1FullScreenVideoCode. Each is shown as
 * soon as it is received. The shared instance keeps only the last ad of each kind.
 */
public class InterstitialAdHelper {
    private static final String TAG = "GDTInterstitialAd";

    private static InterstitialAdHelper instance;

    private UnifiedInterstitialAD interstitialAd;
    /**
     * Kept apart from interstitialAd so a load of one kind does not replace the other.
     */
    private UnifiedInterstitialAD fullScreenAd;

    /**
     * Lazily creates one instance that every caller shares; there is no locking, so it should be
     * called from one thread.
     */
    public static InterstitialAdHelper getInstance() {
        if (instance == null) {
            instance = new InterstitialAdHelper();
        }
        return instance;
    }

    /**
     * Loads an interstitial and shows it once received.
     *
     * @param activity     the current Activity
     * @param positionType the slot's position type; not used
     * @param callback     the ad result callback
     */
    public void show(Activity activity, int positionType, final ADCallback callback) {
        // Each call replaces the stored interstitial; fullScreenAd is left as it is.
        interstitialAd = new UnifiedInterstitialAD(activity, AdCodes.platform1InterstitialCode, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                callback.onAdError(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                // Load success is reported before the show is asked for.
                callback.onAdLoadSuccess();
                // This show needs no Activity, unlike the full-screen path, which passes one to
                // showFullScreenAD.
                interstitialAd.show();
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
        // Interstitials load with loadAD; the full-screen path uses loadFullScreenAD.
        interstitialAd.loadAD();
    }

    /**
     * Loads a full-screen ad and shows it over activity once received. Nobody is told of its
     * events; they are only logged.
     */
    public void show(final Activity activity) {
        // Same code as FullScreenVideoHelper, but without a callback; a caller that needs the
        // events uses that class.
        fullScreenAd = new UnifiedInterstitialAD(activity, AdCodes.platform1FullScreenVideoCode, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                // Errors are only logged, so the caller is never told that this ad failed.
                Log.i(TAG, "onNoAD, error code: " + error.getErrorCode() + ", error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                Log.i(TAG, "onADReceive");
                fullScreenAd.showFullScreenAD(activity);
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "onADClicked");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "onADClosed");
            }
        });
        fullScreenAd.loadFullScreenAD();
    }
}
