/*
 * Routes each ad request to a helper or manager singleton. The target is chosen by ad kind and,
 * for feed, banner, splash and full-screen video, by an integer position type. Each method passes
 * the Activity, container and ADCallback on unchanged, so the chosen helper reports straight to
 * the caller's callback. initSdk hands the app id to GDTAdSdk.init. showAppDialog asks the
 * GDTAdSdk manager for its open-or-install dialog and returns that call's int result.
 */
package com.game.officialad.impl;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.game.officialad.activity.ActivityAdManager;
import com.game.officialad.activity.FullScreenVideoHelper;
import com.game.officialad.activity.GDTNativeSplashActivity;
import com.game.officialad.activity.GDTSplashActivity;
import com.game.officialad.activity.InterstitialAdHelper;
import com.game.officialad.activity.NativeBannerAd;
import com.game.officialad.activity.NativeFeedAd;
import com.game.officialad.activity.NativeFeedAdManager;
import com.game.officialad.activity.RewardVideoAdManager;
import com.game.officialad.activity.RewardVideoHelper;
import com.game.officialad.callback.ADCallback;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;

public class AdDispatcher {
    /**
     * Created on the first getInstance call and reused by every later call, so all routing goes
     * through one shared object.
     */
    private static AdDispatcher instance;

    public static AdDispatcher getInstance() {
        if (instance == null)
            instance = new AdDispatcher();
        return instance;
    }

    /**
     * Only loads. Showing is a separate step, done later by showRewardVideoAd on the same
     * RewardVideoAdManager instance.
     */
    public void loadRewardVideo(Activity activity) {
        RewardVideoAdManager.getInstance().loadAd(activity);
    }

    public void showFeedAd(Activity activity, int positionType, ViewGroup container, int width, int height, ADCallback callback) {
        // Position type 5 goes to NativeFeedAdManager. Every other value, including an unknown
        // one, goes to NativeFeedAd. Neither target is given the type itself.
        if (positionType == 5) {
            NativeFeedAdManager.getInstance().loadAd(activity, container, callback);
        } else {
            NativeFeedAd.getInstance().loadAd(activity, container, callback);
        }
    }

    public void showBannerAd(Activity activity, int positionType, ViewGroup container, int isShowClose, ADCallback callback) {
        // Position type 10 uses NativeBannerAd and passes isShowClose along. Any other value goes
        // to ActivityAdManager along with the type itself.
        if (positionType == 10) {
            NativeBannerAd.getInstance().loadBanner(activity, container, isShowClose, callback);
        } else {
            ActivityAdManager.getInstance().loadBanner(activity, positionType, container, callback);
        }
    }

    public void showSplash(Activity activity, int positionType, ADCallback callback) {
        // Only position type 2 starts GDTSplashActivity. Any other value, for example 0 or 3,
        // shows the splash through GDTNativeSplashActivity instead.
        if (positionType == 2) {
            GDTSplashActivity.start(activity, callback);
        } else {
            GDTNativeSplashActivity.show(activity, callback);
        }
    }

    public void showRewardVideoAd(Activity activity, ADCallback callback) {
        RewardVideoAdManager.getInstance().showAd(activity, callback);
    }

    public void initSdk(Context context, String appid){
        GDTAdSdk.init(context, appid);
    }

    public int showAppDialog() {
        // The value that showOpenOrInstallAppDialog returns is printed and then handed back
        // unchanged. The listener body is empty, so which button was pressed has no effect here.
        int result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int buttonId) {

            }
        });
        System.out.println("result:" + result);
        return result;
    }

    /**
     * Takes neither a callback nor a position type, so it uses the one-argument show of
     * InterstitialAdHelper rather than the routed form below.
     */
    public void showFullScreenVideo(Activity activity) {
        InterstitialAdHelper.getInstance().show(activity);
    }

    public void showFullScreenVideoAd(Activity activity, int positionType, ADCallback callback) {
        // Position type 12 is played by FullScreenVideoHelper. Any other value goes to
        // RewardVideoHelper, which also receives the type so it can tell requests apart.
        if (positionType == 12) {
            FullScreenVideoHelper.getInstance().show(activity, callback);
        } else {
            RewardVideoHelper.getInstance().show(activity, positionType, callback);
        }
    }

    public void showInterstitialAd(Activity activity, int positionType, ADCallback callback) {
        InterstitialAdHelper.getInstance().show(activity, positionType, callback);

    }
}
