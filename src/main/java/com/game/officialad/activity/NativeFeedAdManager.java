/*
 * Loads one unified native feed ad through the com.qq.e SDK and shows it inside a container the
 * caller supplies, reporting each stage to an ADCallback. loadAd stores the activity and callback
 * in the single shared instance, makes the container visible and requests one ad. When the SDK
 * answers, the first ad goes to createAdView, which inflates the item layout, fills an
 * AdViewHolder and hands it to bindAdToView. bindAdToView chooses image or video views from the
 * ad's pattern type, registers clickable and call-to-action views with the SDK and attaches
 * listeners through bindListeners. The activity, callback and close icon live in fields, so
 * createAdView relies on the activity a prior loadAd stored, and a later loadAd replaces the
 * callback for events still to come.
 */
package com.game.officialad.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.game.officialad.R;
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

/**
 * 信息流广告
 */
public class NativeFeedAdManager {

    private static final String TAG = "GDTNativeFeedAd";
    /**
     * Error code this class sends to onAdError when the SDK returns no ad or no view could be
     * built; it is the class's own value, not one taken from an AdError.
     */
    private static final int NO_AD_ERROR_CODE = 1;
    private NativeUnifiedAD nativeAd;
    private ADCallback callback;
    /**
     * Close icon of the most recently created ad view; createAdView sets it and the success path
     * in loadAd attaches the close handler to it.
     */
    private ImageView dislikeCloseView;
    private Activity activity;
    private AQuery query;

    private static NativeFeedAdManager instance = null;

    /**
     * Creates the single shared instance on first call; nothing resets it, so fields from an
     * earlier load stay until a later call overwrites them.
     */
    public static NativeFeedAdManager getInstance() {
        if (instance == null) {
            instance = new NativeFeedAdManager();
        }
        return instance;
    }

    /**
     * Builds video playback options from the launching intent's extras, or returns null when there
     * is no intent or the none_option extra is true. A missing extra falls back to its default:
     * autoplay policy 1, muted autoplay, unmuted detail page, cover image, progress bar and detail
     * page on, user control off. For example, an intent carrying only mute=false yields those
     * defaults with muted autoplay turned off.
     */
    public static VideoOption buildVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getBooleanExtra("none_option", false)) {
            return null;
        }
        VideoOption.Builder builder = new VideoOption.Builder();

        builder.setAutoPlayPolicy(intent.getIntExtra("network", 1));
        builder.setAutoPlayMuted(intent.getBooleanExtra("mute", true));
        builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));
        builder
                .setNeedCoverImage(intent.getBooleanExtra("need_cover", true))
                .setNeedProgressBar(intent.getBooleanExtra("need_progress", true))
                .setEnableDetailPage(intent.getBooleanExtra("enable_detail_page", true))
                .setEnableUserControl(intent.getBooleanExtra("enable_user_control", false));
        return builder.build();
    }

    /**
     * Fills a freshly inflated view with one ad: text, logo, the images that match its pattern
     * type, and the SDK bindings for clicks and the call-to-action. The pattern-dependent views
     * are made visible and collected first, because the lists passed to bindAdToView and
     * bindImageViews are built from them.
     */
    private void bindAdToView(final View convertView, AdViewHolder holder, NativeUnifiedADData ad) {
        query = new AQuery(activity);
        // The AQuery instance is rebuilt from the current activity and pointed at this view, so
        // the img_logo lookup below resolves inside this ad view.
        AQuery newAq = query.recycle(convertView);
        String bitmapUrl = ad.getIconUrl();//获取logo地址
        // Ads without an icon URL hide the logo instead of leaving an empty image.
        if (TextUtils.isEmpty(bitmapUrl)) {
            holder.logoView.setVisibility(View.GONE);
        } else {
            holder.logoView.setVisibility(View.VISIBLE);
            newAq.id(R.id.img_logo).image(bitmapUrl, false, true);
        }

        // Remembers which ad this holder shows; the status listener compares against it before
        // changing the button.
        holder.adHash = ad.hashCode();
        holder.titleView.setText(ad.getTitle());
        holder.descView.setText(ad.getDesc());

        // All three media areas start hidden, so only the one matching the pattern type below, or
        // the video view in bindListeners, becomes visible.
        holder.posterView.setVisibility(View.GONE);
        holder.mediaView.setVisibility(View.GONE);
        holder.threeImageContainer.setVisibility(View.GONE);
        List<View> clickableViews = new ArrayList<>();
        List<View> customClickableViews = new ArrayList<>();
        // The download button is registered as clickable for every pattern type.
        clickableViews.add(holder.downloadButton);

        // Views the SDK fills with the ad's pictures: single-image patterns add the poster, the
        // three-image pattern adds its three children, and any other pattern, such as video,
        // leaves the list empty.
        List<ImageView> imageViews = new ArrayList<>();
        // 1、4：单张大图类广告；3：三图广告
        if (ad.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT || ad.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            holder.posterView.setVisibility(View.VISIBLE);
            clickableViews.add(holder.posterView);
            imageViews.add(holder.posterView);
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_3IMAGE) {
            holder.threeImageContainer.setVisibility(View.VISIBLE);
            clickableViews.add(holder.threeImageContainer);

            imageViews.add(holder.threeImageContainer.findViewById(R.id.img_1));
            imageViews.add(holder.threeImageContainer.findViewById(R.id.img_2));
            imageViews.add(holder.threeImageContainer.findViewById(R.id.img_3));
        }

        // Registers the container and clickable views with the SDK; null is passed for the layout
        // parameters and the custom clickable list stays empty.
        ad.bindAdToView(activity, holder.adContainer, null,
                clickableViews, customClickableViews);

        //  设置图片到图片控件上
        if (!imageViews.isEmpty()) {
            // Skipped when the list is empty, which happens for every pattern other than the
            // single- and three-image ones.
            ad.bindImageViews(imageViews, 0);
        }

        bindListeners(holder, ad);
        // Sets the initial label; later status changes update it through the listener in
        // bindListeners.
        setDownloadButtonText(holder.downloadButton, ad);
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(holder.ctaButton);

        ad.bindCTAViews(ctaViews);

        String ctaText = ad.getCTAText();
        // When the SDK supplies call-to-action text, the CTA button takes the download button's
        // place; INVISIBLE rather than GONE keeps the hidden button's space in the layout.
        if (!TextUtils.isEmpty(ctaText)) {
            holder.ctaButton.setText(ctaText);
            holder.ctaButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.INVISIBLE);
        } else {
            holder.ctaButton.setVisibility(View.INVISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
        }
    }

    // 设置下载类广告的按钮文案
    static void setDownloadButtonText(Button button, NativeUnifiedADData ad) {
        // The label depends first on whether the ad is a WeChat canvas ad, then on whether it is
        // an app ad, then on the app status. Status 4 shows the download progress, so a progress
        // of 37 gives "37%"; statuses 0 and 32 share one label, and any status not listed falls
        // back to the label used for non-app ads.
        String buttonText;
        if (ad.isWeChatCanvasAd()) {
            buttonText = "去微信看看";
        } else {
            if (!ad.isAppAd()) {
                buttonText = "浏览";
            } else {
                switch (ad.getAppStatus()) {
                    case 0:
                        buttonText = "下载";
                        break;
                    case 1:
                        buttonText = "启动";
                        break;
                    case 4:
                        buttonText = ad.getProgress() + "%";
                        break;
                    case 8:
                        buttonText = "安装";
                        break;
                    case 16:
                        buttonText = "下载失败，重新下载";
                        break;
                    case 32:
                        buttonText = "下载";
                        break;
                    default:
                        buttonText = "浏览";
                }
            }
        }
        button.setText(buttonText);
    }

    /**
     * Attaches SDK event listeners to the ad and, for video ads, binds the media view. Clicks and
     * errors go to the callback field, which holds whatever loadAd stored last; exposure is only
     * logged.
     */
    private void bindListeners(final AdViewHolder holder, final NativeUnifiedADData ad) {
        //注意：如果要监听曝光，请使用setNativeAdEventListener接口
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                callback.onAdClicked();
                Log.d(TAG, "onADClicked: " + ad.getTitle());
            }

            @Override
            public void onADError(AdError error) {
                callback.onAdError(error.getErrorCode(), error.getErrorMsg());
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: " + ad.getTitle());
            }

            @Override
            public void onADStatusChanged() {
                // The button is refreshed only if the holder still shows this ad, checked against
                // the hash stored in bindAdToView.
                if (holder.adHash == ad.hashCode()) {
                    setDownloadButtonText(holder.downloadButton, ad);
                }
            }
        });
        // Video ads reveal the media view hidden earlier in bindAdToView; the playback options
        // come from the activity's intent, and a null result from buildVideoOption is passed to
        // the SDK unchanged.
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {   //视频
            holder.mediaView.setVisibility(View.VISIBLE);

            VideoOption videoOption = buildVideoOption(activity.getIntent());
            // This media listener only logs; no video event reaches the callback.
            ad.bindMediaView(holder.mediaView, videoOption, new NativeADMediaListener() {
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
                public void onVideoLoaded(int i) {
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
    }

    /**
     * Holds one inflated ad view's children so that bindAdToView and the listeners can reach them;
     * createAdView also stores it as that view's tag.
     */
    static class AdViewHolder {

        public MediaView mediaView;
        public TextView textView;
        private ImageView posterView;
        private TextView titleView;
        private TextView descView;
        private ImageView logoView;
        private Button downloadButton;
        private NativeAdContainer adContainer;
        private View threeImageContainer;
        private Button ctaButton;
        public int adHash;
    }

    /**
     * Inflates the ad item layout, collects its children into a holder and binds the given ad. It
     * also overwrites the dislikeCloseView field and makes that icon visible; the view is returned
     * without a parent.
     */
    public View createAdView(NativeUnifiedADData nativeUnifiedADData) {
        AdViewHolder viewHolder = new AdViewHolder();
        View convertView = View.inflate(activity, R.layout.gdtad_item_ad_unified, null);

        dislikeCloseView = convertView.findViewById(R.id.img_native_dislike_close);
        dislikeCloseView.setVisibility(View.VISIBLE);

        viewHolder.mediaView = convertView.findViewById(R.id.gdt_media_view);
        viewHolder.logoView = convertView.findViewById(R.id.img_logo);
        viewHolder.posterView = convertView.findViewById(R.id.img_poster);
        viewHolder.titleView = convertView.findViewById(R.id.text_title);
        viewHolder.descView = convertView.findViewById(R.id.text_desc);
        viewHolder.downloadButton = convertView.findViewById(R.id.btn_download);
        viewHolder.ctaButton = convertView.findViewById(R.id.btn_cta);
        viewHolder.adContainer = convertView.findViewById(R.id.native_ad_container);
        viewHolder.threeImageContainer = convertView.findViewById(R.id.native_3img_ad_container);

        convertView.setTag(viewHolder);
        bindAdToView(convertView, viewHolder, nativeUnifiedADData);
        return convertView;
    }

    /**
     * Requests one feed ad and shows it in the container when it arrives. The container is made
     * visible before the request, so if the SDK reports no ad it stays visible with its previous
     * content.
     */
    public void loadAd(Activity activity, final ViewGroup container, ADCallback callback) {
        this.callback = callback;
        this.activity = activity;
        nativeAd = new NativeUnifiedAD(activity, AdCodes.platform1FeedCode, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is reported with the class's own error code, and nothing is
                // shown.
                if (list == null || list.size() <= 0) {
                    NativeFeedAdManager.this.callback.onAdError(NO_AD_ERROR_CODE, "没有广告");
                    return;
                }
                // Success is reported before the view is built, so the null check below would send
                // an error after onAdLoadSuccess.
                NativeFeedAdManager.this.callback.onAdLoadSuccess();
                View view = createAdView(list.get(0));
                if (view == null) {
                    NativeFeedAdManager.this.callback.onAdError(NO_AD_ERROR_CODE, "没有广告");
                    return;
                }
                // Closing hides the icon, reports onAdClose to the callback passed to this loadAd
                // call, then empties and hides the container.
                if (dislikeCloseView != null) {
                    dislikeCloseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dislikeCloseView.setVisibility(View.GONE);
                            callback.onAdClose();
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                    });
                }
                // Earlier content is removed so the container holds only this ad before onAdShown
                // is sent.
                container.removeAllViews();
                container.addView(view);
                NativeFeedAdManager.this.callback.onAdShown();
            }

            @Override
            public void onNoAD(AdError adError) {
                NativeFeedAdManager.this.callback.onAdError(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        container.setVisibility(View.VISIBLE);
        // Asks for exactly one ad; onADLoaded uses only the first entry of the list.
        nativeAd.loadData(1);
    }
}
