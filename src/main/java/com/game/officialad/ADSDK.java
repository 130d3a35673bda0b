package com.game.officialad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.callback.ADInitCallback;

/**
 * Public entry point of the ad SDK. A game creates an implementation (AdSdkImpl) and calls it
 * through this type.
 */
public abstract class ADSDK {

    /**
     * Stores the app id and context, fetches the ad settings and lists, and reports the result to
     * the callback.
     */
    public abstract void initAd(Context context, String appId, ADInitCallback initCallback);

    /**
     * Preloads a reward video for the given group.
     */
    public abstract void preLoad(Activity activity, String posId);

    /**
     * Preloads a full-screen video for the given group.
     */
    public abstract void preLoadFullScreenVideoAd(Activity activity, String posId);

    /**
     * Shows a banner of the given group inside the container.
     */
    public abstract void showBannerAd(Activity activity, String posId, ViewGroup container, ADCallback callback);

    /**
     * Shows a feed ad of the given group inside the container, with the given image size.
     */
    public abstract void showFeedAd(Activity activity, String posId, ViewGroup container, int width, int height, ADCallback callback);

    /**
     * Shows a full-screen video of the given group.
     */
    public abstract void showFullScreenVideoAd(Activity activity, String posId, ADCallback callback);

    /**
     * Shows an interstitial ad of the given group.
     */
    public abstract void showInterstitialAd(Activity activity, String posId, ADCallback callback);

    /**
     * Shows the open-or-install app dialog.
     */
    public abstract void showOpenOrInstallAppDialog();

    /**
     * Shows a reward video of the given group.
     */
    public abstract void showRewardVideoAd(Activity activity, String posId, ADCallback callback);

    /**
     * Shows a splash ad of the given group.
     */
    public abstract void showSplashAd(Activity activity, String posId, ADCallback callback);
}
