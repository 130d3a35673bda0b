/*
 * Loads one native banner ad through the ad SDK, fills an inflated layout with its title,
 * description, images or video, and shows it in a container the caller supplies. loadBanner stores
 * the activity, container and callback in shared fields, inflates the layout, wires its views
 * through initViews and asks for one ad. The load listener sizes and attaches the banner, then
 * posts the ad to a Handler, whose MSG_AD_LOADED case calls bindAd. bindAd fills the views,
 * registers clicks and events, and for video posts MSG_SHOW_VIDEO to swap the poster for the media
 * view. The close button tears the banner down and reports completion.
 */
package com.game.officialad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NativeBannerAd {
    private static final String TAG = "GDTNativeExpressAd";

    /**
     * Created lazily by getInstance, so all callers share one set of views, callback and current
     * ad, and a second loadBanner call replaces the state of the first.
     */
    private static NativeBannerAd instance;

    /**
     * Root of the inflated banner layout; initViews and switchLayout look up every child view
     * inside it by resource name.
     */
    private View bannerView;
    private MediaView mediaView;
    private ImageView posterView;
    private Button downloadButton;
    private NativeAdContainer adContainer;
    private LinearLayout threeImgContainer;
    private ImageButton closeButton;

    private ADCallback callback;
    private Activity activity;
    private ViewGroup container;

    /**
     * Bound to the native ad container and used by fillAdContent to set texts and load the icon by
     * view id.
     */
    private AQuery query;

    /**
     * Handler message codes: MSG_AD_LOADED carries the loaded ad in obj, while MSG_SHOW_VIDEO
     * carries nothing.
     */
    private static final int MSG_AD_LOADED = 0;
    private static final int MSG_SHOW_VIDEO = 1;

    /**
     * Value of the isShowClose argument that shows the close button; any other value hides it.
     */
    private static final int SHOW_CLOSE = 1;

    private NativeUnifiedAD unifiedAd;
    /**
     * Most recent ad taken from a load result; the close button destroys it, and so does the next
     * loadBanner call before it requests again.
     */
    private NativeUnifiedADData nativeAd;

    public static NativeBannerAd getInstance() {
        if (instance == null) {
            instance = new NativeBannerAd();
        }
        return instance;
    }

    /**
     * Reads video settings from the launch intent, and each missing extra falls back to the
     * default shown. Returns null when the intent is null or when the none_option extra is true.
     */
    public static VideoOption buildVideoOption(Intent intent) {
        VideoOption option = null;
        if (null == intent){
            return null;
        }
        if (!intent.getBooleanExtra("none_option", false)) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(intent.getIntExtra("network", 1));
            builder.setAutoPlayMuted(intent.getBooleanExtra("mute", true));
            builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted",false));
            builder.setNeedCoverImage(intent.getBooleanExtra("need_cover", true));
            builder.setNeedProgressBar(intent.getBooleanExtra("need_progress", true));
            builder.setEnableDetailPage(intent.getBooleanExtra("enable_detail_page",true));
            builder.setEnableUserControl(intent.getBooleanExtra("enable_user_control", false));
            option = builder.build();
        }
        return option;
    }

    /**
     * Sets the call-to-action label. Ads flagged as canvas ads get their own label. Other non-app
     * ads keep the browse label. App ads pick a label from their app status, and status 4 shows
     * download progress: progress 37 gives "37%". A status outside the listed cases keeps the
     * browse label.
     */
    static void updateButtonText(Button button, NativeUnifiedADData data) {
        String text = "浏览";
        if (data.isWeChatCanvasAd()){
            text = "去微信看看";
        }else if (data.isAppAd()) {
            switch (data.getAppStatus()) {
                case 0:
                    text = "下载";
                    break;
                case 1:
                    text = "启动";
                    break;
                case 4:
                    text = data.getProgress() + "%";
                    break;
                case 8:
                    text = "安装";
                    break;
                case 16:
                    text = "下载失败，重新下载";
                    break;
                case 32:
                    text = "下载";
                    break;
            }
        }
        button.setText(text);
    }

    /**
     * Runs from the handler once an ad has loaded. It fills the views and reports onAdShown to the
     * caller before any binding. It then registers the download button as clickable, plus the
     * poster or the three-image row depending on the pattern.
     */
    private void bindAd(final NativeUnifiedADData adData) {
        fillAdContent(adData);

        callback.onAdShown();

        List<View> clickableViews = new ArrayList<View>();
        List<View> customViews = new ArrayList<View>();
        clickableViews.add(downloadButton);

        List<ImageView> imageViews = new ArrayList<>();
        // Image patterns collect the image views to be filled; for three images the three children
        // are found by name inside the row. Video and other patterns leave imageViews empty, which
        // steers into the video branch further down.
        if (adData.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT || adData.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            clickableViews.add(posterView);
            imageViews.add(posterView);
        } else if (adData.getAdPatternType() == AdPatternType.NATIVE_3IMAGE) {
            clickableViews.add(threeImgContainer);
            imageViews.add(threeImgContainer.findViewById(activity.getResources().getIdentifier("img_1","id",activity.getPackageName())));
            imageViews.add(threeImgContainer.findViewById(activity.getResources().getIdentifier("img_2","id",activity.getPackageName())));
            imageViews.add(threeImgContainer.findViewById(activity.getResources().getIdentifier("img_3","id",activity.getPackageName())));
        }
        // Binds the ad to adContainer with the collected clickable views; customViews stays empty.
        adData.bindAdToView(activity, adContainer, null, clickableViews, customViews);

        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
                // Status changes refresh the button label from the same ad data, so download
                // progress keeps updating the text.
                NativeBannerAd.updateButtonText(downloadButton, adData);
            }

            @Override
            public void onADError(AdError error) {
                // Errors after binding go to the caller with the SDK's code and message.
                callback.onAdError(error.getErrorCode(), error.getErrorMsg());
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADClicked() {
                callback.onAdClicked();
                Log.d(TAG, "onADClicked:  clickUrl: " + adData.ext.get("clickUrl"));
            }
        });

        // Patterns with image views get those views filled from the ad's images. The media view is
        // bound only when no image view was collected and the pattern is video.
        if (!imageViews.isEmpty()) {
            adData.bindImageViews(imageViews, 0);
        } else if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            // Handled after bindAd returns; it hides the poster and shows the media view,
            // overriding the visibility that fillAdContent set for video.
            handler.sendEmptyMessage(MSG_SHOW_VIDEO);
            // Video settings come from the hosting activity's intent, and a null result is passed
            // to bindMediaView as is.
            VideoOption videoOption = buildVideoOption(activity.getIntent());
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }
            });

        }
        Log.d(TAG, "isSkippable : " + nativeAd.isSkippable());

        // Sets the first label; onADStatusChanged handles later updates.
        updateButtonText(downloadButton, adData);
    }

    /**
     * isThreeImage true shows the three-image row and hides the logo. The logo is INVISIBLE rather
     * than GONE, so it still takes space, while the row uses GONE and takes none.
     */
    private void switchLayout(boolean isThreeImage) {
        bannerView.findViewById(activity.getResources().getIdentifier("img_logo","id",activity.getPackageName())).setVisibility(!isThreeImage ? View.VISIBLE : View.INVISIBLE);
        bannerView.findViewById(activity.getResources().getIdentifier("native_3img_ad_container","id",activity.getPackageName())).setVisibility(isThreeImage ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs bannerView inflated and activity set first, because every lookup resolves an id name
     * in the activity's package. adContainer and query both point at the same native_ad_container
     * view.
     */
    private void initViews(){
        mediaView = bannerView.findViewById(activity.getResources().getIdentifier("gdt_media_view","id",activity.getPackageName()));
        posterView = bannerView.findViewById(activity.getResources().getIdentifier("img_poster","id",activity.getPackageName()));
        downloadButton = bannerView.findViewById(activity.getResources().getIdentifier("btn_download","id",activity.getPackageName()));
        adContainer = bannerView.findViewById(activity.getResources().getIdentifier("native_ad_container","id",activity.getPackageName()));
        query = new AQuery(bannerView.findViewById(activity.getResources().getIdentifier("native_ad_container","id",activity.getPackageName())));
        threeImgContainer = bannerView.findViewById(activity.getResources().getIdentifier("native_3img_ad_container","id",activity.getPackageName()));
        closeButton = bannerView.findViewById(activity.getResources().getIdentifier("close_button","id",activity.getPackageName()));
        // Hides the ad views, destroys the current ad and reports onAdCompleted. It then empties
        // and hides the container, undoing what loadBanner set up.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adContainer.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);

                if(nativeAd != null) {
                    nativeAd.destroy();
                }
                callback.onAdCompleted();
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets visibility and text for each ad pattern. Video and two-image ads share a branch that
     * shows the logo with the icon and shows the media view only for video. Three-image ads show
     * the row and hide the poster and media view. Single-image ads clear the poster's old image
     * before bindAd binds it again. Any other pattern changes nothing.
     */
    private void fillAdContent(NativeUnifiedADData adData) {
        switch (adData.getAdPatternType()) {
            case AdPatternType.NATIVE_VIDEO:
            case AdPatternType.NATIVE_2IMAGE_2TEXT:
                switchLayout(false);
                if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    mediaView.setVisibility(View.VISIBLE);
                }else {
                    mediaView.setVisibility(View.GONE);
                }
                // For video the poster stays visible here until the MSG_SHOW_VIDEO message posted
                // by bindAd hides it.
                posterView.setVisibility(View.VISIBLE);

                query.id(activity.getResources().getIdentifier("img_logo", "id", activity.getPackageName())).image(adData.getIconUrl(), false, true);
                query.id(activity.getResources().getIdentifier("text_title","id",activity.getPackageName())).text(adData.getTitle());
                query.id(activity.getResources().getIdentifier("text_desc","id",activity.getPackageName())).text(adData.getDesc());
                break;
            case AdPatternType.NATIVE_3IMAGE:
                query.id(activity.getResources().getIdentifier("text_title","id",activity.getPackageName())).text(adData.getTitle());
                query.id(activity.getResources().getIdentifier("text_desc","id",activity.getPackageName())).text(adData.getDesc());

                switchLayout(true);
                posterView.setVisibility(View.GONE);
                mediaView.setVisibility(View.GONE);
                break;
            case AdPatternType.NATIVE_1IMAGE_2TEXT:

                query.id(activity.getResources().getIdentifier("img_poster","id",activity.getPackageName())).clear();
                query.id(activity.getResources().getIdentifier("text_title","id",activity.getPackageName())).text(adData.getTitle());
                query.id(activity.getResources().getIdentifier("text_desc","id",activity.getPackageName())).text(adData.getDesc());

                posterView.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.GONE);
                switchLayout(false);
                break;
            default:
                break;
        }
    }
    /**
     * 加载横幅广告
     * @param activity
     * @param container
     * @param isShowClose
     * @param callback 广告结果回调
     */
    public void loadBanner(final Activity activity, final ViewGroup container, int isShowClose, ADCallback callback) {
        // These fields are overwritten on every call, and onNoAD and bindAd read the callback
        // field, so a pending earlier load reports to the newest callback.
        this.callback = callback;
        this.activity = activity;
        this.container = container;

        // The container is emptied and shown now, but bannerView is added only when an ad loads,
        // so the container stays empty if none arrives.
        container.removeAllViews();
        this.container.setVisibility(View.VISIBLE);

        // Inflated without attaching so that onADLoaded can add it later with its own size.
        bannerView = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("gdt_native_unified_ad_banner","layout",activity.getPackageName()), this.container, false);
        initViews();
        unifiedAd = new NativeUnifiedAD(activity, AdCodes.platform1BannerCode, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list adds nothing and reports nothing to the caller.
                if (null != list && list.size() > 0) {
                    Point outSize = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(outSize);
                    // Fills the screen width at a 6.4:1 ratio: a 1080-pixel-wide display gives
                    // round(1080 / 6.4) = round(168.75) = 169 pixels of height.
                    container.addView(bannerView,new FrameLayout.LayoutParams(outSize.x,Math.round(outSize.x / 6.4f)));
                    Message message = Message.obtain();
                    message.what = MSG_AD_LOADED;
                    // Only the first ad is used, matching loadData(1); binding is posted to the
                    // handler instead of being done inline.
                    nativeAd = list.get(0);
                    message.obj = nativeAd;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                NativeBannerAd.this.callback.onAdError(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        /**
         * 释放前一个 NativeUnifiedADData 的资源
         */
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Shows again the views that the close button may have hidden on an earlier banner.
        adContainer.setVisibility(View.VISIBLE);
        if (null != this.closeButton){
            if (isShowClose == SHOW_CLOSE){
                this.closeButton.setVisibility(View.VISIBLE);
            }else{
                this.closeButton.setVisibility(View.GONE);
            }
        }
        // Requests one ad; the result arrives through the listener built above.
        unifiedAd.loadData(1);
    }

    private AdEventHandler handler = new AdEventHandler();

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the NativeBannerAd.
     */
    private class AdEventHandler extends Handler{

        public AdEventHandler(){

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AD_LOADED: {
                    final NativeUnifiedADData adData = (NativeUnifiedADData) msg.obj;
                    Log.d(TAG, String.format(Locale.getDefault(), "(pic_width,pic_height) = (%d , %d)",
                            adData.getPictureWidth(), adData.getPictureHeight()));
                    bindAd(adData);
                    Log.d(TAG, "eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
                    break;
                }
                // Posted by bindAd for video ads after fillAdContent left the poster visible.
                case MSG_SHOW_VIDEO: {
                    posterView.setVisibility(View.GONE);
                    mediaView.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
