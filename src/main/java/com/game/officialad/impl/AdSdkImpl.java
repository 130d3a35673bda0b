/*
 * Implements the ADSDK entry points by posting each request to the Activity's UI thread and
 * handing it to AdDisplayManager with a wrapping ADCallback. Each wrapper forwards every event to
 * the caller's callback and sends numbered event reports through AdEventReporter. When price
 * priority is 1 in SdkConfig, an error takes the next ADModel from the matching AdDisplayManager
 * iterator and records that source in SdkConfig and AdCodes. For platform 1 it then retries
 * through AdDispatcher with the same wrapper, so sources are tried in turn until one works or the
 * iterator runs out.
 */
package com.game.officialad.impl;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.game.officialad.ADSDK;
import com.game.officialad.channel.AdCodes;
import com.game.officialad.channel.SdkConfig;
import com.game.officialad.callback.ADCallback;
import com.game.officialad.callback.ADInitCallback;
import com.game.officialad.model.ADModel;
import com.game.officialad.network.DeviceIdManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkImpl extends ADSDK {

    @Override
    public void initAd(Context context, String appId, ADInitCallback initCallback) {
        // The app id and context are written to SdkConfig before AdDisplayManager.initAd runs, so
        // they are already in place for anything that reads SdkConfig during that init.
        SdkConfig.getInstance().setAppId(appId);
        SdkConfig.getInstance().setContext(context);

        AdDisplayManager.getInstance().initAd(context, initCallback);
    }

    @Override
    public void preLoad(final Activity activity, final String posId) {
        // Posts to the UI thread and calls AdDisplayManager.showRewardVideo with only the position
        // id. No ADCallback is involved, so the caller gets no result from this call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdDisplayManager.getInstance().showRewardVideo(activity, posId);
            }
        });
    }

    @Override
    public void preLoadFullScreenVideoAd(final Activity activity, final String posId) {
        // Works like preLoad but targets the full-screen video path. It likewise passes no
        // callback, so success or failure is not reported back.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdDisplayManager.getInstance().showFullScreenVideo(activity, posId);
            }
        });
    }

    @Override
    public void showBannerAd(final Activity activity, final String posId, final ViewGroup container, final ADCallback callback) {
        // Reset on the calling thread before the post, so the first onAdShown of this request
        // counts as the initial impression. The flag is a field of this object, so overlapping
        // banner requests share it.
        bannerFirstShow = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The anonymous wrapper is passed to AdDispatcher as this during a fallback.
                // Errors from every later source therefore come back into this same onAdError and
                // can move the chain on again.
                AdDisplayManager.getInstance().showBannerAd(activity, posId, container, new ADCallback() {

                    // The fallback runs only when price priority is 1 and bannerIterator is
                    // non-null with an entry left. Otherwise the original code and message go
                    // straight to the caller. After either branch, an event with code 2 is
                    // reported that holds the device id and a description.
                    @Override
                    public void onAdError(int code, String msg) {
                        // fall back to the next configured ad source, if any
                        if (SdkConfig.getInstance().getIsPricePriority() == 1 && AdDisplayManager.getInstance().bannerIterator != null && AdDisplayManager.getInstance().bannerIterator.hasNext()) {
                            // next() advances the iterator shared on AdDisplayManager, so each
                            // error uses up one configured source. With three entries left, at
                            // most three fallbacks follow before an error reaches the caller.
                            ADModel adModel = AdDisplayManager.getInstance().bannerIterator.next();
                            // Platform, position type and code are written to SdkConfig before
                            // report(0), which reads the newly chosen source from there, so keep
                            // the order.
                            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
                            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
                            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());
                            AdEventReporter.getInstance().report(0, null);
                            // A source whose isload is not 1 ends the chain. The caller gets
                            // onAdLoadFail with code 1 and a fixed message instead of a retry, and
                            // the iterator stays advanced past that source.
                            if (adModel.getIsload() == 1) {
                                // For platform 1, the position code is stored in AdCodes before
                                // the retry. The retry then runs with the model's position type
                                // and isshowclose value, which AdDispatcher uses to pick between
                                // NativeBannerAd and ActivityAdManager.
                                if (adModel.getAdplatform() == 1) {
                                    AdCodes.platform1BannerCode = adModel.getPositioncode();
                                    AdDispatcher.getInstance().showBannerAd(activity, adModel.getPositiontype(), container, adModel.getIsshowclose(), this);
                                } else if (adModel.getAdplatform() == 2) {
                                    AdCodes.platform2BannerCode = adModel.getPositioncode();
                                }
                            } else {
                                callback.onAdLoadFail(1, "服务端广告加载失败");
                            }
                        } else {
                            callback.onAdError(code, msg);
                        }
                        // The report is built after the fallback decision, so every error sends
                        // one code 2 event, including errors that start a retry. A JSONException
                        // is only printed, and the report still goes out with whatever fields were
                        // put before it.
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("UserCode", DeviceIdManager.getDeviceId());
                            // Code and message are joined by string concatenation with no
                            // separator: code 3 with msg "timeout" gives the description
                            // "3timeout".
                            jsonData.put("Description", code + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdEventReporter.getInstance().report(2, jsonData.toString());
                    }

                    @Override
                    public void onAdShown() {
                        // The caller hears of the show first. The first show after showBannerAd
                        // only clears the flag, while each later show reports code 0 again before
                        // the rest. Codes 3 and then 1 follow on every show, in that order.
                        callback.onAdShown();
                        if (bannerFirstShow) {
                            bannerFirstShow = false;
                        } else {
                            AdEventReporter.getInstance().report(0, null);
                        }
                        AdEventReporter.getInstance().report(3, null);
                        AdEventReporter.getInstance().report(1, null);
                    }

                    @Override
                    public void onRewarded() {
                        callback.onRewarded();
                    }

                    @Override
                    public void onAdClicked() {
                        // The click is forwarded first and then reported with code 4. Every
                        // wrapper in this class handles clicks the same way.
                        callback.onAdClicked();
                        AdEventReporter.getInstance().report(4, null);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }

                    @Override
                    public void onAdLoadFail(int code, String msg) {
                        // Load failures raised by the helper are passed through with no fallback
                        // and no report. Only onAdError moves the source chain forward.
                        callback.onAdLoadFail(code, msg);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        callback.onAdLoadSuccess();
                    }

                    @Override
                    public void onAdCompleted() {
                        callback.onAdCompleted();
                    }

                    @Override
                    public void onAdVideoNoCompleteClosed() {
                        callback.onAdVideoNoCompleteClosed();
                    }
                });
            }
        });
    }

    @Override
    public void showFeedAd(final Activity activity, final String posId, final ViewGroup container, final int width, final int height, final ADCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same wrapper pattern as the banner path, but with feedIterator and the
                // feed fields of AdCodes, and without the first-show flag.
                AdDisplayManager.getInstance().showFeedAd(activity, posId, container, width, height, new ADCallback() {


                    // On fallback, the retry calls AdDispatcher.showFeedAd with the original
                    // container, width and height but the new model's position type. That type
                    // decides between NativeFeedAdManager and NativeFeedAd.
                    @Override
                    public void onAdError(int code, String msg) {
                        // fall back to the next configured ad source, if any
                        if (SdkConfig.getInstance().getIsPricePriority() == 1 && AdDisplayManager.getInstance().feedIterator != null && AdDisplayManager.getInstance().feedIterator.hasNext()) {
                            ADModel adModel = AdDisplayManager.getInstance().feedIterator.next();
                            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
                            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
                            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());
                            // Platform, position type and code are set in SdkConfig before this
                            // report, matching the order the banner path keeps, so the report sees
                            // the newly picked source.
                            AdEventReporter.getInstance().report(0, null);
                            if (adModel.getIsload() == 1) {
                                if (adModel.getAdplatform() == 1) {
                                    AdCodes.platform1FeedCode = adModel.getPositioncode();
                                    AdDispatcher.getInstance().showFeedAd(activity, adModel.getPositiontype(), container, width, height, this);
                                } else if (adModel.getAdplatform() == 2) {
                                    AdCodes.platform2FeedCode = adModel.getPositioncode();
                                }
                            } else {
                                callback.onAdLoadFail(1, "服务端广告加载失败");
                            }
                        } else {
                            callback.onAdError(code, msg);
                        }
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("UserCode", DeviceIdManager.getDeviceId());
                            jsonData.put("Description", code + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdEventReporter.getInstance().report(2, jsonData.toString());
                    }

                    @Override
                    public void onAdShown() {
                        callback.onAdShown();
                        // Unlike the banner wrapper, no code 0 report is made on show here. Each
                        // show sends only codes 3 and 1.
                        AdEventReporter.getInstance().report(3, null);
                        AdEventReporter.getInstance().report(1, null);
                    }

                    @Override
                    public void onRewarded() {
                        callback.onRewarded();
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                        AdEventReporter.getInstance().report(4, null);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }

                    @Override
                    public void onAdLoadFail(int code, String msg) {
                        callback.onAdLoadFail(code, msg);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        callback.onAdLoadSuccess();
                    }

                    @Override
                    public void onAdCompleted() {
                        callback.onAdCompleted();
                    }

                    @Override
                    public void onAdVideoNoCompleteClosed() {
                        callback.onAdVideoNoCompleteClosed();
                    }
                });
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(final Activity activity, final String posId, final ADCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full-screen errors use fullScreenCallbackIterator. The platform 1 retry calls
                // AdDispatcher.showFullScreenVideoAd, where position type 12 picks
                // FullScreenVideoHelper and any other type picks RewardVideoHelper.
                AdDisplayManager.getInstance().showFullScreenVideoAd(activity, posId, new ADCallback() {
                    @Override
                    public void onAdError(int code, String msg) {
                        // fall back to the next configured ad source, if any
                        if (SdkConfig.getInstance().getIsPricePriority() == 1 && AdDisplayManager.getInstance().fullScreenCallbackIterator != null && AdDisplayManager.getInstance().fullScreenCallbackIterator.hasNext()) {
                            ADModel adModel = AdDisplayManager.getInstance().fullScreenCallbackIterator.next();
                            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
                            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
                            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());
                            AdEventReporter.getInstance().report(0, null);
                            // As in the other paths, isload other than 1 stops the retry and
                            // reports a load failure with code 1 to the caller.
                            if (adModel.getIsload() == 1) {
                                if (adModel.getAdplatform() == 1) {
                                    AdCodes.platform1FullScreenVideoCode = adModel.getPositioncode();
                                    AdDispatcher.getInstance().showFullScreenVideoAd(activity, adModel.getPositiontype(), this);
                                } else if (adModel.getAdplatform() == 2) {
                                    AdCodes.platform2FullScreenVideoCode = adModel.getPositioncode();
                                }
                            } else {
                                callback.onAdLoadFail(1, "服务端广告加载失败");
                            }
                        } else {
                            callback.onAdError(code, msg);
                        }
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("UserCode", DeviceIdManager.getDeviceId());
                            jsonData.put("Description", code + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdEventReporter.getInstance().report(2, jsonData.toString());
                    }

                    @Override
                    public void onAdShown() {
                        // Each successful show sends report 3 and then report 1 after the caller
                        // has been told.
                        callback.onAdShown();
                        AdEventReporter.getInstance().report(3, null);
                        AdEventReporter.getInstance().report(1, null);
                    }

                    @Override
                    public void onRewarded() {
                        callback.onRewarded();
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                        AdEventReporter.getInstance().report(4, null);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }

                    @Override
                    public void onAdLoadFail(int code, String msg) {
                        callback.onAdLoadFail(code, msg);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        callback.onAdLoadSuccess();
                    }

                    @Override
                    public void onAdCompleted() {
                        callback.onAdCompleted();
                    }

                    @Override
                    public void onAdVideoNoCompleteClosed() {
                        callback.onAdVideoNoCompleteClosed();
                    }
                });
            }
        });
    }

    @Override
    public void showInterstitialAd(final Activity activity, final String posId, final ADCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Interstitial errors use interstitialIterator and retry through
                // AdDispatcher.showInterstitialAd. That call hands the model's position type on to
                // InterstitialAdHelper.
                AdDisplayManager.getInstance().showInterstitialAd(activity, posId, new ADCallback() {
                    @Override
                    public void onAdError(int code, String msg) {
                        // fall back to the next configured ad source, if any
                        if (SdkConfig.getInstance().getIsPricePriority() == 1 && AdDisplayManager.getInstance().interstitialIterator != null && AdDisplayManager.getInstance().interstitialIterator.hasNext()) {
                            ADModel adModel = AdDisplayManager.getInstance().interstitialIterator.next();
                            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
                            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
                            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());
                            // The code 0 report comes only after SdkConfig has been updated with
                            // the new platform, type and code.
                            AdEventReporter.getInstance().report(0, null);
                            if (adModel.getIsload() == 1) {
                                if (adModel.getAdplatform() == 1) {
                                    AdCodes.platform1InterstitialCode = adModel.getPositioncode();
                                    AdDispatcher.getInstance().showInterstitialAd(activity, adModel.getPositiontype(), this);
                                } else if (adModel.getAdplatform() == 2) {
                                    AdCodes.platform2InterstitialCode = adModel.getPositioncode();
                                }
                            } else {
                                callback.onAdLoadFail(1, "服务端广告加载失败");
                            }
                        } else {
                            callback.onAdError(code, msg);
                        }
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("UserCode", DeviceIdManager.getDeviceId());
                            jsonData.put("Description", code + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdEventReporter.getInstance().report(2, jsonData.toString());
                    }

                    @Override
                    public void onAdShown() {
                        callback.onAdShown();
                        AdEventReporter.getInstance().report(3, null);
                        AdEventReporter.getInstance().report(1, null);
                    }

                    @Override
                    public void onRewarded() {
                        callback.onRewarded();
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                        AdEventReporter.getInstance().report(4, null);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }

                    @Override
                    public void onAdLoadFail(int code, String msg) {
                        callback.onAdLoadFail(code, msg);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        callback.onAdLoadSuccess();
                    }

                    @Override
                    public void onAdCompleted() {
                        callback.onAdCompleted();
                    }

                    @Override
                    public void onAdVideoNoCompleteClosed() {
                        callback.onAdVideoNoCompleteClosed();
                    }
                });
            }
        });
    }

    @Override
    public void showOpenOrInstallAppDialog() {
        // Runs on the caller's thread rather than being posted to the UI thread. Since this method
        // is void, the int that showAppDialog returns does not reach the caller.
        AdDispatcher.getInstance().showAppDialog();
    }

    @Override
    public void showRewardVideoAd(final Activity activity, final String posId, final ADCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reward video goes through showRewardVideoWithCallback. Its platform 1 retry
                // calls AdDispatcher.showRewardVideoAd, which takes no position type, so the
                // model's type is only recorded in SdkConfig.
                AdDisplayManager.getInstance().showRewardVideoWithCallback(activity, posId, new ADCallback() {
                    @Override
                    public void onAdError(int code, String msg) {
                        // fall back to the next configured ad source, if any
                        if (SdkConfig.getInstance().getIsPricePriority() == 1 && AdDisplayManager.getInstance().rewardVideoCallbackIterator != null && AdDisplayManager.getInstance().rewardVideoCallbackIterator.hasNext()) {
                            ADModel adModel = AdDisplayManager.getInstance().rewardVideoCallbackIterator.next();
                            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
                            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
                            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());
                            AdEventReporter.getInstance().report(0, null);
                            // With isload 1 and platform 1, the code stored in AdCodes is the only
                            // per-source detail that changes before the retry reaches
                            // RewardVideoAdManager.showAd.
                            if (adModel.getIsload() == 1) {
                                if (adModel.getAdplatform() == 1) {
                                    AdCodes.platform1RewardVideoCode = adModel.getPositioncode();
                                    AdDispatcher.getInstance().showRewardVideoAd(activity, this);
                                } else if (adModel.getAdplatform() == 2) {
                                    AdCodes.platform2RewardVideoCode = adModel.getPositioncode();
                                }
                            } else {
                                callback.onAdLoadFail(1, "服务端广告加载失败");
                            }
                        } else {
                            callback.onAdError(code, msg);
                        }
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("UserCode", DeviceIdManager.getDeviceId());
                            jsonData.put("Description", code + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdEventReporter.getInstance().report(2, jsonData.toString());
                    }

                    @Override
                    public void onAdShown() {
                        callback.onAdShown();
                        AdEventReporter.getInstance().report(3, null);
                        AdEventReporter.getInstance().report(1, null);
                    }

                    @Override
                    public void onRewarded() {
                        // Reward, close, completion and incomplete-close events are forwarded as
                        // they are, with no report attached.
                        callback.onRewarded();
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                        AdEventReporter.getInstance().report(4, null);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }

                    @Override
                    public void onAdLoadFail(int code, String msg) {
                        callback.onAdLoadFail(code, msg);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        callback.onAdLoadSuccess();
                    }

                    @Override
                    public void onAdCompleted() {
                        callback.onAdCompleted();
                    }

                    @Override
                    public void onAdVideoNoCompleteClosed() {
                        callback.onAdVideoNoCompleteClosed();
                    }
                });
            }
        });
    }

    @Override
    public void showSplashAd(final Activity activity, final String posId, final ADCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Splash errors use splashIterator. The retry goes through
                // AdDispatcher.showSplash, where only position type 2 opens GDTSplashActivity and
                // other types use the native splash.
                AdDisplayManager.getInstance().showSplashAd(activity, posId, new ADCallback() {
                    @Override
                    public void onAdError(int code, String msg) {
                        // fall back to the next configured ad source, if any
                        if (SdkConfig.getInstance().getIsPricePriority() == 1 && AdDisplayManager.getInstance().splashIterator != null && AdDisplayManager.getInstance().splashIterator.hasNext()) {
                            ADModel adModel = AdDisplayManager.getInstance().splashIterator.next();
                            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
                            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
                            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());
                            // The report here likewise reads the platform and codes written just
                            // above, so the three setter calls must stay ahead of it.
                            AdEventReporter.getInstance().report(0, null);
                            if (adModel.getIsload() == 1) {
                                if (adModel.getAdplatform() == 1) {
                                    AdCodes.platform1SplashCode = adModel.getPositioncode();
                                    AdDispatcher.getInstance().showSplash(activity, adModel.getPositiontype(), this);
                                } else if (adModel.getAdplatform() == 2) {
                                    AdCodes.platform2SplashCode = adModel.getPositioncode();
                                }
                            } else {
                                callback.onAdLoadFail(1, "服务端广告加载失败");
                            }
                        } else {
                            callback.onAdError(code, msg);
                        }
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("UserCode", DeviceIdManager.getDeviceId());
                            jsonData.put("Description", code + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdEventReporter.getInstance().report(2, jsonData.toString());
                    }

                    @Override
                    public void onAdShown() {
                        // Splash shows are reported the same way as the other non-banner kinds:
                        // codes 3 and then 1 after the caller's onAdShown.
                        callback.onAdShown();
                        AdEventReporter.getInstance().report(3, null);
                        AdEventReporter.getInstance().report(1, null);
                    }

                    @Override
                    public void onRewarded() {
                        callback.onRewarded();
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                        // Splash clicks also report code 4 after the caller's callback has run.
                        AdEventReporter.getInstance().report(4, null);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onAdClose();
                    }

                    @Override
                    public void onAdLoadFail(int code, String msg) {
                        // A splash load failure from the helper skips the source chain entirely
                        // and only reaches the caller.
                        callback.onAdLoadFail(code, msg);
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        callback.onAdLoadSuccess();
                    }

                    @Override
                    public void onAdCompleted() {
                        callback.onAdCompleted();
                    }

                    @Override
                    public void onAdVideoNoCompleteClosed() {
                        callback.onAdVideoNoCompleteClosed();
                    }
                });
            }
        });
    }

    // true until the first banner of a showBannerAd call has been shown
    boolean bannerFirstShow = true;
}
