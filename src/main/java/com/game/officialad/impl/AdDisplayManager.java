/*
 * Chooses and shows ads for each ad kind from server-supplied groups, and runs the startup
 * sequence that fills those groups. initAd fetches the app config into SdkConfig, then on the main
 * thread starts the platform SDK, requests the ad list, stores it by kind and group name in
 * ADModelManager's maps, and uploads device details. Each show method looks up its kind's list for
 * a group name and picks one ADModel, either the first entry or by weighted rotation. It then
 * records the pick's platform, type and code in SdkConfig and AdCodes and hands platform 1 ads to
 * AdDispatcher. Rotation state lives in per-method counters on the single shared instance.
 */
package com.game.officialad.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.game.officialad.channel.AdCodes;
import com.game.officialad.channel.SdkConfig;
import com.game.officialad.callback.ADCallback;
import com.game.officialad.callback.ADInitCallback;
import com.game.officialad.callback.GCDataCallbackInterface;
import com.game.officialad.json.JsonUtil;
import com.game.officialad.model.ADModel;
import com.game.officialad.model.ADModelManager;
import com.game.officialad.model.GCInitModel;
import com.game.officialad.model.GetADInfo;
import com.game.officialad.model.UploadDevice;
import com.game.officialad.network.DeviceIdManager;
import com.game.officialad.utils.AndroidIdUtil;
import com.game.officialad.utils.AppUtil;
import com.game.officialad.utils.GCAdLogUtil;
import com.game.officialad.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only selection state; the ad lists themselves are read from ADModelManager on every call,
 * so a new initAd reply takes effect on the next show call.
 */
public class AdDisplayManager {

    /**
     * Each is replaced on every price-priority call by a new iterator over the chosen group's
     * list, left positioned just after the first entry.
     */
    public Iterator<ADModel> splashIterator;
    public Iterator<ADModel> rewardVideoIterator;
    public Iterator<ADModel> rewardVideoCallbackIterator;
    public Iterator<ADModel> fullScreenVideoIterator;
    public Iterator<ADModel> fullScreenCallbackIterator;
    public Iterator<ADModel> interstitialIterator;
    public Iterator<ADModel> bannerIterator;
    public Iterator<ADModel> feedIterator;
    /**
     * Rotation trio for one kind: count is how many consecutive picks the current index has had,
     * index is the current list position, and proportions is rebuilt from each entry's
     * getProportion() on every call; every other kind below has the same trio.
     */
    private int splashCount = 0;
    private int splashIndex = 0;
    private List<Integer> splashProportions = new ArrayList<>();

    /**
     * Reward video and full-screen video each have two trios, one for the callback variant and one
     * for the plain variant, so the two methods rotate independently even though they read the
     * same map.
     */
    private int rewardVideoCallbackCount = 0;
    private int rewardVideoCallbackIndex = 0;
    private List<Integer> rewardVideoCallbackProportions = new ArrayList<>();

    private int rewardVideoCount = 0;
    private int rewardVideoIndex = 0;
    private List<Integer> rewardVideoProportions = new ArrayList<>();

    private int fullScreenCallbackCount = 0;
    private int fullScreenCallbackIndex = 0;
    private List<Integer> fullScreenCallbackProportions = new ArrayList<>();

    private int fullScreenVideoCount = 0;
    private int fullScreenVideoIndex = 0;
    private List<Integer> fullScreenVideoProportions = new ArrayList<>();


    private int interstitialCount = 0;
    private int interstitialIndex = 0;
    private List<Integer> interstitialProportions = new ArrayList<>();
    private int bannerCount = 0;
    private int bannerIndex = 0;
    private List<Integer> bannerProportions = new ArrayList<>();
    private int feedCount = 0;
    private int feedIndex = 0;
    private List<Integer> feedProportions = new ArrayList<>();

    private static AdDisplayManager instance;

    //返回对象实例
    public static synchronized AdDisplayManager getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance;
        // the class declares no constructor, so all counters start at 0 and all proportion lists
        // empty.
        if (instance == null) {
            synchronized (AdDisplayManager.class) {
                if (instance == null) {
                    instance = new AdDisplayManager();
                }
            }
        }
        return instance;
    }

    public void showFeedAd(final Activity activity,
                           String groupName,
                           ViewGroup container,
                           int imgWidth,
                           int imgHeight,
                           final ADCallback adCallback) {

        // initAd sets this flag from the config's Enabled field; when it is false the call ends
        // with onAdError code 0 and no selection state changes.
        if (SdkConfig.getInstance().isAdEnabled()) {

            // A null or empty name falls back to the key GroupIndex, which has to exist among the
            // Data keys of the ad-list reply for anything to be shown.
            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            // initAd stores the groups of AdType 4 entries in feedMap, keyed by the group names of
            // the reply.
            List<ADModel> adModels = ADModelManager.getInstance().feedMap.get(groupName);

            // An unknown or empty group counts as nothing to show, so the callback gets
            // onAdCompleted rather than an error.
            if (adModels == null || adModels.isEmpty()) {

                adCallback.onAdCompleted();
                return;
            }

            ADModel adModel = null;

            // IsPricePriority is read from the init config with a default of 0, so weighted
            // rotation is the default; with 1 the first list entry is always shown and feedCount
            // and feedIndex are left untouched.
            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                // The list is non-empty here, so next() always has an entry.
                feedIterator = adModels.iterator();
                adModel = feedIterator.next();

            } else {

                // 按比例轮流选取广告位
                feedCount++;
                // The proportions are rebuilt on every call, so changes to the list take effect at
                // once. If the list shrank, a stale index above its size wraps to 0.
                feedProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    feedProportions.add(adModels.get(i).getProportion());
                }

                // With proportions [2, 1] from count 0, index 0: calls pick 0, 0, then count 3
                // exceeds 2 so the index moves to 1 with count 1, then count 2 exceeds 1 so the
                // index wraps to 0; the cycle 0, 0, 1 repeats. The entry moved onto is used on
                // that call without testing its own proportion, so an entry with proportion 0
                // still gets one turn per cycle. The index test comes first, so get() is never
                // called with an out-of-range index.
                if (feedIndex >= feedProportions.size() || feedCount > feedProportions.get(feedIndex)) {

                    feedCount = 1;
                    feedIndex++;

                    if (feedIndex >= feedProportions.size()) {

                        feedIndex = 0;
                    }
                }

                // feedCount and feedIndex are not keyed by group, so requests for different group
                // names advance one shared rotation and the index is applied to whichever list
                // this call fetched.
                adModel = adModels.get(feedIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());

            // The chosen placement is written into the shared SdkConfig before the report call,
            // and it stays there until the next show call of any kind overwrites it.
            AdEventReporter.getInstance().report(0, null);

            // Only placements whose isload is 1 are shown; any other value ends with onAdLoadFail
            // code 1, after the report call has already been made.
            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    // AdCodes keeps the last position code per platform and kind as static fields,
                    // set here before the dispatcher is called.
                    AdCodes.platform1FeedCode = adModel.getPositioncode();

                    // The caller's callback is passed on, so for platform 1 the display outcome is
                    // delivered by AdDispatcher rather than by this method.
                    AdDispatcher.getInstance().showFeedAd(activity, adModel.getPositiontype(),
                            container, imgWidth, imgHeight, adCallback);
                } else if (adModel.getAdplatform() == 2) {

                    // Platform 2 only records its code here, with no dispatcher call and no
                    // callback; an adplatform other than 1 or 2 does neither.
                    AdCodes.platform2FeedCode = adModel.getPositioncode();
                }

            } else {

                adCallback.onAdLoadFail(1, "服务端广告加载失败");
            }

        } else {

            adCallback.onAdError(0, "广告关闭");
        }


    }

    /**
     * Same flow as showFeedAd with the banner trio and bannerMap, which initAd fills from AdType 0
     * entries; platform 1 also gets the model's isshowclose value.
     */
    public void showBannerAd(final Activity activity,
                             String groupName,
                             ViewGroup container,
                             final ADCallback adCallback) {

        if (SdkConfig.getInstance().isAdEnabled()) {

            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            List<ADModel> adModels = ADModelManager.getInstance().bannerMap.get(groupName);

            // An unknown or empty group completes at once instead of failing.
            if (adModels == null || adModels.isEmpty()) {

                adCallback.onAdCompleted();
                return;
            }

            ADModel adModel = null;

            // In price-priority mode the banner trio is left untouched, so switching the mode back
            // later resumes the rotation where it stopped.
            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                bannerIterator = adModels.iterator();
                adModel = bannerIterator.next();

            } else {

                // 按比例轮流选取广告位
                bannerCount++;
                bannerProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    bannerProportions.add(adModels.get(i).getProportion());
                }

                // Example with proportions [1, 1, 1]: each call advances once, giving indexes 0,
                // 1, 2, 0; with a single entry of proportion 3 the index wraps back to 0 on every
                // advance, so that entry is always picked.
                if (bannerIndex >= bannerProportions.size() || bannerCount > bannerProportions.get(bannerIndex)) {

                    bannerCount = 1;
                    bannerIndex++;

                    if (bannerIndex >= bannerProportions.size()) {

                        bannerIndex = 0;
                    }
                }

                adModel = adModels.get(bannerIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());

            AdEventReporter.getInstance().report(0, null);

            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    AdCodes.platform1BannerCode = adModel.getPositioncode();

                    // isshowclose is forwarded as read from the model; this class does not
                    // interpret it.
                    AdDispatcher.getInstance().showBannerAd(activity,
                                                            adModel.getPositiontype(),
                                                            container,
                                                            adModel.getIsshowclose(),
                                                            adCallback);
                } else if (adModel.getAdplatform() == 2) {

                    AdCodes.platform2BannerCode = adModel.getPositioncode();
                }

            } else {

                adCallback.onAdLoadFail(1, "服务端广告加载失败");
            }

        } else {

            adCallback.onAdError(0, "广告关闭");
        }


    }

    /**
     * Interstitial counterpart of showFeedAd over interstitialMap, filled from AdType 2 entries;
     * the platform 1 dispatch takes no container, only the activity, the position type and the
     * callback.
     */
    public void showInterstitialAd(final Activity activity,
                                   String groupName,
                                   final ADCallback adCallback) {

        if (SdkConfig.getInstance().isAdEnabled()) {

            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            List<ADModel> adModels = ADModelManager.getInstance().interstitialMap.get(groupName);

            // An unknown or empty group completes at once instead of failing.
            if (adModels == null || adModels.isEmpty()) {

                adCallback.onAdCompleted();
                return;
            }

            ADModel adModel = null;

            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                interstitialIterator = adModels.iterator();
                adModel = interstitialIterator.next();

            } else {

                // 按比例轮流选取广告位
                interstitialCount++;
                interstitialProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    interstitialProportions.add(adModels.get(i).getProportion());
                }

                // A list that shrank since the last call is handled by the first test: index 2
                // with a new two-entry list resets count to 1, moves the index to 3 and wraps it
                // to 0, so entry 0 is shown.
                if (interstitialIndex >= interstitialProportions.size() || interstitialCount > interstitialProportions.get(interstitialIndex)) {

                    interstitialCount = 1;
                    interstitialIndex++;

                    if (interstitialIndex >= interstitialProportions.size()) {

                        interstitialIndex = 0;
                    }
                }

                adModel = adModels.get(interstitialIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());


            // The report is made after selection but before the isload test, so a placement that
            // then fails with onAdLoadFail has still been reported.
            AdEventReporter.getInstance().report(0, null);

            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    AdCodes.platform1InterstitialCode = adModel.getPositioncode();

                    AdDispatcher.getInstance().showInterstitialAd(activity, adModel.getPositiontype(), adCallback);
                } else if (adModel.getAdplatform() == 2) {

                    AdCodes.platform2InterstitialCode = adModel.getPositioncode();
                }

            } else {

                adCallback.onAdLoadFail(1, "服务端广告加载失败");
            }

        } else {

            adCallback.onAdError(0, "广告关闭");
        }

    }

    /**
     * Splash counterpart over splashMap, filled from AdType 1 entries; for platform 1
     * AdDispatcher.showSplash gets the activity, the position type and the callback.
     */
    public void showSplashAd(final Activity activity,
                             String groupName,
                             final ADCallback adCallback) {

        if (SdkConfig.getInstance().isAdEnabled()) {

            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            List<ADModel> adModels = ADModelManager.getInstance().splashMap.get(groupName);

            // An unknown or empty group completes at once instead of failing.
            if (adModels == null || adModels.isEmpty()) {

                adCallback.onAdCompleted();
                return;
            }

            ADModel adModel = null;

            // The splash list is not reordered here, so in price-priority mode the server's order
            // alone decides which placement is shown.
            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                splashIterator = adModels.iterator();
                adModel = splashIterator.next();

            } else {

                // 按比例轮流选取广告位
                splashCount++;
                splashProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    splashProportions.add(adModels.get(i).getProportion());
                }

                // splashCount is incremented before this test, so the first call after
                // construction tests count 1 against proportions[0] and stays on index 0 whenever
                // that proportion is at least 1.
                if (splashIndex >= splashProportions.size() || splashCount > splashProportions.get(splashIndex)) {

                    splashCount = 1;
                    splashIndex++;

                    if (splashIndex >= splashProportions.size()) {

                        splashIndex = 0;
                    }
                }

                // The picked model is read by index from the list fetched on this call, so the
                // result follows any list initAd has just replaced.
                adModel = adModels.get(splashIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());

            AdEventReporter.getInstance().report(0, null);

            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    AdCodes.platform1SplashCode = adModel.getPositioncode();

                    AdDispatcher.getInstance().showSplash(activity, adModel.getPositiontype(), adCallback);
                } else if (adModel.getAdplatform() == 2) {

                    AdCodes.platform2SplashCode = adModel.getPositioncode();
                }

            } else {

                adCallback.onAdLoadFail(1, "服务端广告加载失败");
            }

        } else {

            adCallback.onAdError(0, "广告关闭");
        }


    }

    //调用全屏视频，无返回对象，无返回回调
    public void showFullScreenVideo(final Activity activity, String groupName) {

        // Fire-and-forget full-screen video: with no callback, disabled ads and isload other than
        // 1 end silently, and unlike the callback variants no report call is made.
        if (SdkConfig.getInstance().isAdEnabled()) {

            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            // fullScreenVideoMap is filled from AdType 5 entries and is shared with
            // showFullScreenVideoAd.
            List<ADModel> adModels = ADModelManager.getInstance().fullScreenVideoMap.get(groupName);

            // With no callback, an unknown or empty group just returns.
            if (adModels == null || adModels.isEmpty()) {

                return;
            }

            ADModel adModel = null;

            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                fullScreenVideoIterator = adModels.iterator();
                adModel = fullScreenVideoIterator.next();

            } else {

                // 按比例轮流选取广告位
                fullScreenVideoCount++;
                // This path advances fullScreenVideoCount and fullScreenVideoIndex, not the
                // callback trio, so mixing the two full-screen methods on one group gives two
                // independent rotations over the same list.
                fullScreenVideoProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    fullScreenVideoProportions.add(adModels.get(i).getProportion());
                }

                if (fullScreenVideoIndex >= fullScreenVideoProportions.size() || fullScreenVideoCount > fullScreenVideoProportions.get(fullScreenVideoIndex)) {

                    fullScreenVideoCount = 1;
                    fullScreenVideoIndex++;

                    if (fullScreenVideoIndex >= fullScreenVideoProportions.size()) {

                        fullScreenVideoIndex = 0;
                    }
                }

                adModel = adModels.get(fullScreenVideoIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());

            // An isload other than 1 leaves SdkConfig and the selection state updated but shows
            // nothing.
            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    AdCodes.platform1FullScreenVideoCode = adModel.getPositioncode();

                    // Platform 1 goes through showFullScreenVideo, which takes no position type.
                    AdDispatcher.getInstance().showFullScreenVideo(activity);
                } else if (adModel.getAdplatform() == 2) {

                    // For platform 2 only the code is kept, as in every other show method.
                    AdCodes.platform2FullScreenVideoCode = adModel.getPositioncode();
                }

            }

        }
    }

    //调用全屏视频，无返回对象，有返回回调
    public void showFullScreenVideoAd(final Activity activity,
                                      String groupName,
                                      final ADCallback adCallback) {

        // Callback variant over fullScreenVideoMap using the fullScreenCallback trio; after
        // selection it reports, prints the chosen fields and, for platform 1, passes the position
        // type and callback to AdDispatcher.showFullScreenVideoAd.
        if (SdkConfig.getInstance().isAdEnabled()) {

            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            List<ADModel> adModels = ADModelManager.getInstance().fullScreenVideoMap.get(groupName);

            // An unknown or empty group completes at once instead of failing.
            if (adModels == null || adModels.isEmpty()) {

                adCallback.onAdCompleted();
                return;
            }

            ADModel adModel = null;

            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                fullScreenCallbackIterator = adModels.iterator();
                adModel = fullScreenCallbackIterator.next();

            } else {

                // 按比例轮流选取广告位
                fullScreenCallbackCount++;
                fullScreenCallbackProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    fullScreenCallbackProportions.add(adModels.get(i).getProportion());
                }

                // With proportions [3], every fourth call takes the advance branch, resets the
                // count to 1 and wraps the index to 0, so the single entry is picked every time.
                if (fullScreenCallbackIndex >= fullScreenCallbackProportions.size() || fullScreenCallbackCount > fullScreenCallbackProportions.get(fullScreenCallbackIndex)) {

                    fullScreenCallbackCount = 1;
                    fullScreenCallbackIndex++;

                    if (fullScreenCallbackIndex >= fullScreenCallbackProportions.size()) {

                        fullScreenCallbackIndex = 0;
                    }
                }

                adModel = adModels.get(fullScreenCallbackIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());

            AdEventReporter.getInstance().report(0, null);

            // On Android, System.out output goes to logcat under the System.out tag.
            System.out.println("adModel.getAdplatform():" + adModel.getAdplatform());
            System.out.println("adModel.getPositioncode():" + adModel.getPositioncode());
            System.out.println("adModel.getPositiontype():" + adModel.getPositiontype());

            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    AdCodes.platform1FullScreenVideoCode = adModel.getPositioncode();

                    // The same AdCodes field is written by both full-screen methods, so it holds
                    // whichever method ran last.
                    AdDispatcher.getInstance().showFullScreenVideoAd(activity, adModel.getPositiontype(), adCallback);
                } else if (adModel.getAdplatform() == 2) {

                    AdCodes.platform2FullScreenVideoCode = adModel.getPositioncode();
                }

            } else {

                adCallback.onAdLoadFail(1, "服务端广告加载失败");
            }

        } else {

            adCallback.onAdError(0, "广告关闭");
        }
    }

    //调用激励视频，无返回对象，无返回回调
    public void showRewardVideo(final Activity activity, String groupName) {

        // Callback-free reward variant over rewardVideoMap, filled from AdType 3 entries; like
        // showFullScreenVideo it makes no report call and ends silently on every failure path.
        if (SdkConfig.getInstance().isAdEnabled()) {

            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            List<ADModel> adModels = ADModelManager.getInstance().rewardVideoMap.get(groupName);

            // With no callback, an unknown or empty group just returns.
            if (adModels == null || adModels.isEmpty()) {

                return;
            }

            ADModel adModel = null;

            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                rewardVideoIterator = adModels.iterator();
                adModel = rewardVideoIterator.next();

            } else {

                // 按比例轮流选取广告位
                rewardVideoCount++;
                rewardVideoProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    rewardVideoProportions.add(adModels.get(i).getProportion());
                }

                // This uses the plain reward trio; showRewardVideoWithCallback keeps its own, so
                // calls to one never shift the other's position in the list.
                if (rewardVideoIndex >= rewardVideoProportions.size() || rewardVideoCount > rewardVideoProportions.get(rewardVideoIndex)) {

                    rewardVideoCount = 1;
                    rewardVideoIndex++;

                    if (rewardVideoIndex >= rewardVideoProportions.size()) {

                        rewardVideoIndex = 0;
                    }
                }

                adModel = adModels.get(rewardVideoIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());

            // Unlike the other show methods, platform 1 here calls loadRewardVideo with only the
            // activity, and the position type is not passed.
            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    AdCodes.platform1RewardVideoCode = adModel.getPositioncode();

                    // For platform 1 the reward video is preloaded after the code is recorded.
                    AdDispatcher.getInstance().loadRewardVideo(activity);
                } else if (adModel.getAdplatform() == 2) {

                    AdCodes.platform2RewardVideoCode = adModel.getPositioncode();
                }

            }

        }
    }

    //调用激励视频，无返回对象，有返回回调
    public void showRewardVideoWithCallback(final Activity activity,
                                            String groupName,
                                            final ADCallback adCallback) {

        // Reward video with a callback. Platform 1 is shown through AdDispatcher.showRewardVideoAd.
        if (SdkConfig.getInstance().isAdEnabled()) {

            if (groupName == null || groupName.isEmpty()) {
                groupName = "GroupIndex";
            }

            // Reads the same rewardVideoMap as showRewardVideo, but with the rewardVideoCallback
            // trio.
            List<ADModel> adModels = ADModelManager.getInstance().rewardVideoMap.get(groupName);

            // An unknown or empty group completes at once instead of failing.
            if (adModels == null || adModels.isEmpty()) {

                adCallback.onAdCompleted();
                return;
            }

            ADModel adModel = null;

            if (SdkConfig.getInstance().getIsPricePriority() == 1) {

                rewardVideoCallbackIterator = adModels.iterator();
                adModel = rewardVideoCallbackIterator.next();

            } else {

                // 按比例轮流选取广告位
                rewardVideoCallbackCount++;
                rewardVideoCallbackProportions.clear();
                for (int i = 0; i < adModels.size(); i++) {

                    rewardVideoCallbackProportions.add(adModels.get(i).getProportion());
                }

                // With proportions [1, 3], picks run 0, 1, 1, 1 and then back to 0, so each entry
                // is shown as many times in a row as its proportion, counting from the call that
                // moved onto it.
                if (rewardVideoCallbackIndex >= rewardVideoCallbackProportions.size() || rewardVideoCallbackCount > rewardVideoCallbackProportions.get(rewardVideoCallbackIndex)) {

                    rewardVideoCallbackCount = 1;
                    rewardVideoCallbackIndex++;

                    if (rewardVideoCallbackIndex >= rewardVideoCallbackProportions.size()) {

                        rewardVideoCallbackIndex = 0;
                    }
                }

                adModel = adModels.get(rewardVideoCallbackIndex);
            }

            //统一设置广告的平台、位置类型、位置代码
            SdkConfig.getInstance().setAdPlatform(adModel.getAdplatform());
            SdkConfig.getInstance().setPositionType(adModel.getPositiontype());
            SdkConfig.getInstance().setPositionCode(adModel.getPositioncode());

            // Unlike showRewardVideo, this variant reports before the isload test.
            AdEventReporter.getInstance().report(0, null);

            if (adModel.getIsload() == 1) {

                if (adModel.getAdplatform() == 1) {

                    AdCodes.platform1RewardVideoCode = adModel.getPositioncode();

                    // The position type is not passed here either; AdDispatcher gets only the
                    // activity and the caller's callback, while AdCodes holds the chosen code.
                    AdDispatcher.getInstance().showRewardVideoAd(activity, adCallback);
                } else if (adModel.getAdplatform() == 2) {

                    AdCodes.platform2RewardVideoCode = adModel.getPositioncode();
                }

            } else {

                // The caller hears onAdLoadFail with code 1 only when isload is not 1; platform
                // values other than 1 and 2 get no callback at all.
                adCallback.onAdLoadFail(1, "服务端广告加载失败");
            }

        } else {

            adCallback.onAdError(0, "广告关闭");
        }
    }

    /**
     * Init entry point; it returns nothing itself, and the outcome reaches the caller only through
     * ADInitCallback from the request callbacks below.
     */
    public void initAd(final Context context,
                       final ADInitCallback callback) {

        GCInitModel.getInstance().sendRequest(SdkConfig.getInstance().getAppId(), new GCDataCallbackInterface() {

            @Override
            public void onSuccess(String adResult) {

                try {

                    // The whole config object is kept in SdkConfig and later sent back as
                    // IsLoadResult; the opt getters return false, an empty string or 0 for missing
                    // keys, so a config without Enabled turns ads off.
                    JSONObject jsonObject = new JSONObject(adResult);

                    SdkConfig.getInstance().setJsonData(jsonObject);
                    SdkConfig.getInstance().setAdEnabled(jsonObject.optBoolean("Enabled"));
                    SdkConfig.getInstance().setAdAppId(jsonObject.optString("AppID"));
                    SdkConfig.getInstance().setAdAppId1(jsonObject.optString("AppID1"));

                    SdkConfig.getInstance().setInterval(jsonObject.optInt("Interval"));

                    SdkConfig.getInstance().setIsTotal(jsonObject.optInt("IsTotal"));

                    // This mode flag is read by every show method on each call, so a new config
                    // switches between first-entry and rotation selection at once.
                    SdkConfig.getInstance().setIsPricePriority(jsonObject.optInt("IsPricePriority", 0));
                    GCAdLogUtil.log(adResult);
                } catch (JSONException e) {

                    // If parsing fails, init ends with the parse error.
                    e.printStackTrace();
                    callback.onAdError(e.toString());
                    return;
                }

                // The rest is posted to the main looper, so SDK init and the follow-up requests
                // run on the UI thread, whichever thread delivered the config reply.
                if (SdkConfig.getInstance().isAdEnabled()) {

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            System.out.println("thread:" + Thread.currentThread().toString());

                            // The platform SDK is initialized only when the ad platform's app id
                            // is non-empty.
                            if (SdkConfig.getInstance().getAdAppId() != null && SdkConfig.getInstance()
                                    .getAdAppId()
                                    .length() > 0) {

                                AdDispatcher.getInstance().initSdk(context, SdkConfig.getInstance().getAdAppId());
                            }


                            // A JSONException while building postData is only printed, and the
                            // ad-list request is still sent with whatever fields were set before
                            // it.
                            JSONObject postData = new JSONObject();
                            try {

                                postData.put("MediumCode", SdkConfig.getInstance().getAppId());
                                postData.put("IsLoadResult", SdkConfig.getInstance().getJsonData());

                                //userCode
                                postData.put("UserCode", DeviceIdManager.getDeviceId());
                                postData.put("Serial_no", AndroidIdUtil.getSerialNo());

                                //广告类型：（0:banner）（1:splash）（2:interstitial）（3:rewardvideo）（4:feed）（5:fullscreenvideo）（默认为-1)
                                postData.put("PositionType", -1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The reply is expected as a JSON array of objects, each with an
                            // AdType and a Data object mapping group names to arrays of
                            // placements.
                            GetADInfo.getInstance().sendRequest(postData, new GCDataCallbackInterface() {

                                @Override
                                public void onSuccess(String adResult) {

                                    try {

                                        // Elements are applied in order; if one throws, the maps
                                        // filled by earlier elements keep their new lists while
                                        // later elements are skipped.
                                        JSONArray refJsonArray = new JSONArray(adResult);

                                        for (int i = 0; i < refJsonArray.length(); i++) {

                                            JSONObject adJson = refJsonArray.getJSONObject(i);

                                            System.out.println("adJson:" + adJson);

                                            // A missing AdType gives -1, which matches no branch
                                            // below, so that element's groups are parsed but never
                                            // stored.
                                            int adType = adJson.optInt("AdType", -1);

                                            Iterator<String> keys = adJson.getJSONObject("Data").keys();

                                            while (keys.hasNext()) {
                                                String groupName = keys.next();


                                                List<ADModel> groupModels = new ArrayList<>();
                                                JSONArray groupArray =
                                                        adJson.getJSONObject("Data").getJSONArray(groupName);

                                                for (int j = 0; j < groupArray.length(); j++) {
                                                    JSONObject jsonObject = groupArray.getJSONObject(j);
                                                    // The whole placement JSON, values included, is
                                                    // lowercased before mapping into ADModel, so every
                                                    // key and every string value reaches JsonUtil in
                                                    // lowercase.
                                                    ADModel adModel = JsonUtil.fromJson(jsonObject.toString()
                                                                                                .toLowerCase(),
                                                                                        ADModel.class);
                                                    groupModels.add(adModel);
                                                }

                                                // put replaces any earlier list stored under the
                                                // same group name, and groups absent from this reply
                                                // keep whatever list they already had.
                                                if (adType == 5) {

                                                    ADModelManager.getInstance().fullScreenVideoMap.put(groupName, groupModels);
                                                } else if (adType == 4) {

                                                    ADModelManager.getInstance().feedMap.put(groupName, groupModels);
                                                } else if (adType == 3) {

                                                    ADModelManager.getInstance().rewardVideoMap.put(groupName, groupModels);
                                                } else if (adType == 2) {

                                                    ADModelManager.getInstance().interstitialMap.put(groupName, groupModels);
                                                } else if (adType == 1) {

                                                    ADModelManager.getInstance().splashMap.put(groupName, groupModels);
                                                } else if (adType == 0) {

                                                    ADModelManager.getInstance().bannerMap.put(groupName, groupModels);
                                                }
                                            }
                                        }

                                        // Success is reported only if the whole array parses. Any
                                        // exception is reported as the ad-list failure.
                                        callback.onAdSuccess();
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                        callback.onAdError("获取广告信息失败");
                                    }

                                }

                                @Override
                                public void onFailed(String errorMsg) {

                                    callback.onAdError("获取广告信息失败");
                                }
                            });

                            // Device details are gathered after the ad-list request call returns;
                            // UserCode repeats DeviceID, and version repeats os_version, since
                            // each pair comes from the same getter.
                            JSONObject uploadData = new JSONObject();

                            try {

                                uploadData.put("DeviceID", DeviceIdManager.getDeviceId());
                                uploadData.put("serial_no", AndroidIdUtil.getSerialNo());
                                uploadData.put("IPAddress", NetworkUtil.getIpAddress(true));
                                uploadData.put("MediumCode", SdkConfig.getInstance().getAppId());
                                uploadData.put("UserCode", DeviceIdManager.getDeviceId());
                                uploadData.put("PackageName", AppUtil.getPackageName());
                                uploadData.put("SDK_version", "V5.1.1.1.000011");
                                uploadData.put("version", AndroidIdUtil.getOsVersion());
                                uploadData.put("sdk_int", AndroidIdUtil.getSdkInt());
                                uploadData.put("phone_model", AndroidIdUtil.getPhoneModel());
                                uploadData.put("phone_brand", Build.BRAND);
                                uploadData.put("phone_product", Build.PRODUCT);
                                uploadData.put("hardware", Build.HARDWARE);
                                uploadData.put("manufacturer", Build.MANUFACTURER);
                                uploadData.put("cpu_abi", Build.CPU_ABI);
                                uploadData.put("cup_abi2", Build.CPU_ABI2);
                                uploadData.put("board", Build.BOARD);
                                uploadData.put("bootloader", Build.BOOTLOADER);
                                uploadData.put("os_version", AndroidIdUtil.getOsVersion());
                                uploadData.put("os_name", Build.VERSION.CODENAME);
                                uploadData.put("os_arch", System.getProperty("os.arch"));
                                uploadData.put("java_version", System.getProperty("java.version"));
                                uploadData.put("java_vendor", System.getProperty("java.vendor"));
                                uploadData.put("net", NetworkUtil.getNetworkType().toString());

                            } catch (JSONException e) {

                                // As with postData, a JSONException here is only printed and the
                                // upload still goes out with the fields set so far.
                                e.printStackTrace();
                            }

                            // Both callbacks are empty, so the upload's result has no effect on
                            // init or on ADInitCallback.
                            UploadDevice.getInstance().sendRequest(uploadData, new GCDataCallbackInterface() {

                                @Override
                                public void onSuccess(String adResult) {

                                }

                                @Override
                                public void onFailed(String errorMsg) {

                                }
                            });
                        }
                    });

                } else {

                    // With ads disabled, the platform SDK is not initialized and neither follow-up
                    // request is sent.
                    callback.onAdError("广告未开启");
                }


            }

            @Override
            public void onFailed(String errorMsg) {

                // A failed config request passes its message straight to the caller; SdkConfig is
                // not updated and no later step runs.
                callback.onAdError(errorMsg);
            }
        });
    }

}
