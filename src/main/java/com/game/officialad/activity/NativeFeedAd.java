/*
 * Loads one template-rendered feed ad through the ad SDK and places it in a container the caller
 * supplies. loadAd stores the callback and activity, builds the loader with a listener, applies
 * video settings read from the activity's intent and requests one ad. When an ad loads, the
 * listener destroys the previous view, clears and shows the container, adds the first returned
 * view and renders it. Render, click, close and error events go to the callback.
 */
package com.game.officialad.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeFeedAd {
    private static final String TAG = "GDTNativeExpressFeedAd";

    /**
     * Created lazily by getInstance, so all callers share the current ad view and callback.
     */
    private static NativeFeedAd instance;

    private NativeExpressAD expressAd;
    /**
     * Most recent ad view; it is destroyed when the next load succeeds.
     */
    private NativeExpressADView adView;

    private ADCallback callback;
    private Activity activity;

    public static NativeFeedAd getInstance() {
        if (instance == null) {
            instance = new NativeFeedAd();
        }
        return instance;
    }

    /**
     * Same rules as the banner's builder: missing extras take the defaults shown, and a null
     * intent or a true none_option gives null, in which case loadAd sets no video option.
     */
    public static VideoOption buildVideoOption(Intent intent) {
        VideoOption option = null;
        if (null != intent) {
            if (!intent.getBooleanExtra("none_option", false)) {
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(intent.getIntExtra("network", 1));
                builder.setAutoPlayMuted(intent.getBooleanExtra("mute", true));
                builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));
                builder.setNeedCoverImage(intent.getBooleanExtra("need_cover", true));
                builder.setNeedProgressBar(intent.getBooleanExtra("need_progress", true));
                builder.setEnableDetailPage(intent.getBooleanExtra("enable_detail_page", true));
                builder.setEnableUserControl(intent.getBooleanExtra("enable_user_control", false));
                option = builder.build();
            }
        }
        return option;
    }

    /**
     * Attached only to video ads in onADLoaded. It only logs, so video events never reach the
     * callback.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: ");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: ");
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: ");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

    };

    /**
     * 加载信息流广告
     *
     * @param activity   当前的Activity
     * @param container  广告容器
     * @param callback 广告结果回调
     */
    public void loadAd(final Activity activity, final ViewGroup container, ADCallback callback) {
        // Overwritten on every call; the listener reads NativeFeedAd.this.callback, so events from
        // an older pending load reach the newest callback.
        this.callback = callback;
        this.activity = activity;

        ADSize adSize = new ADSize(-1, -2);
        expressAd = new NativeExpressAD(activity, adSize, AdCodes.platform1FeedCode, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Uses only the first view, matching loadAD(1), and destroys the view from any
                // earlier load before replacing it.
                Log.i(TAG, "onADLoaded: " + list.size());
                if (adView != null) {
                    adView.destroy();
                }
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                adView = list.get(0);
                if (adView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    adView.setMediaListener(mediaListener);
                }
                // onAdLoadSuccess is reported before the view is added and rendered; onAdShown
                // comes only from onRenderSuccess.
                NativeFeedAd.this.callback.onAdLoadSuccess();
                container.addView(adView);
                adView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // Render failures reach the caller as error code 2 with a fixed message.
                NativeFeedAd.this.callback.onAdError(2, "渲染失败");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                NativeFeedAd.this.callback.onAdShown();
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                NativeFeedAd.this.callback.onAdClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i(TAG, "onADClosed");
                // The container is emptied and hidden only if it still holds views, but
                // onAdCompleted is reported either way.
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
                NativeFeedAd.this.callback.onAdCompleted();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError e) {
                NativeFeedAd.this.callback.onAdError(e.getErrorCode(), e.getErrorMsg());
            }
        });
        // Read after the loader is built and before loadAD; when the builder returns null,
        // setVideoOption is not called.
        VideoOption option = buildVideoOption(activity.getIntent());
        if (null != option) {
            expressAd.setVideoOption(option);
        }
        // Requests one ad; the result comes back through the listener above.
        expressAd.loadAD(1);
    }
}
