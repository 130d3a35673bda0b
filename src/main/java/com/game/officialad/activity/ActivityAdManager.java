package com.game.officialad.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * Shows a GDT banner in a caller-supplied container for every banner position type but 10. The
 * shared instance keeps only the last banner view.
 */
public class ActivityAdManager {
    /**
     * Tag for the banner close log line below.
     */
    private static final String TAG = "GDTBannerAd";

    private static ActivityAdManager instance;

    private UnifiedBannerView bannerView;

    /**
     * Lazily creates one instance that every caller shares; there is no locking, so it should be
     * called from one thread.
     */
    public static ActivityAdManager getInstance() {
        if (instance == null) {
            instance = new ActivityAdManager();
        }
        return instance;
    }

    /**
     * Loads a banner for AdCodes.platform1BannerCode into container, replacing what it held. The
     * previous banner is destroyed first, so it sends no more events.
     *
     * @param activity     the current Activity
     * @param positionType the slot's position type; not used
     * @param container    the view group the banner is put in
     * @param callback     the ad result callback
     */
    public void loadBanner(Activity activity, int positionType, final ViewGroup container, final ADCallback callback) {
        if (bannerView != null) {
            bannerView.destroy();
        }
        // Emptying and showing the container also undoes the GONE set by onADClosed of an earlier
        // banner.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        // The listener holds this call's container and callback, so events of this banner reach
        // only them.
        bannerView = new UnifiedBannerView(activity, AdCodes.platform1BannerCode, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // On no ad the view stays in the container, visible; only onADClosed hides the
                // container.
                callback.onAdError(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                callback.onAdLoadSuccess();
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
                Log.i(TAG, "onADClosed");
                // The banner is gone, so the container is emptied and hidden until the next load.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                callback.onAdClose();
            }
        });
        // Full width, with the height taken from the banner's own content.
        container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loading starts only after the view is in the container.
        bannerView.loadAD();
    }
}
