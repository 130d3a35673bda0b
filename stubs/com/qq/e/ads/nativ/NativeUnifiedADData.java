// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A placeholder native ad: a web ad (not an app, no video) with one picture, drawn as a solid
 * colour. Once bound, a click on any clickable view reports onADClicked, and it is exposed.
 * Events are posted on the main looper and reach the listener set at that time.
 */
public class NativeUnifiedADData {

    private static final int PICTURE_COLOR = 0xFF3F51B5;

    /** Extra data of the ad; "clickUrl" is a placeholder. */
    public final Map<String, Object> ext = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeADEventListener listener;
    private final View.OnClickListener clickReporter = v -> handler.post(() -> {
        if (listener != null) {
            listener.onADClicked();
        }
    });

    NativeUnifiedADData() {
        ext.put("clickUrl", "about:blank");
    }

    public String getTitle() {
        return "Ad title";
    }

    public String getDesc() {
        return "Ad description";
    }

    /** The placeholder has no icon. */
    public String getIconUrl() {
        return null;
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public boolean isAppAd() {
        return false;
    }

    public boolean isWeChatCanvasAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    /** No call-to-action text, so callers show their own button. */
    public String getCTAText() {
        return null;
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public boolean isSkippable() {
        return false;
    }

    /** The placeholder carries no price level. */
    public int getECPMLevel() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * Makes every clickable view report onADClicked, then reports onADExposed. The parameters are
     * not used.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickableViews, List<View> customClickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(clickReporter);
        }
        for (View view : customClickableViews) {
            view.setOnClickListener(clickReporter);
        }
        // Exposure is posted straight after binding, whether or not the views are on screen; the
        // GDT SDK reports it only once the ad is actually visible.
        handler.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    /** Fills each image view with the picture's solid colour. */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(new ColorDrawable(PICTURE_COLOR));
        }
    }

    /** The placeholder has no video, so nothing is bound. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    /** Makes the call-to-action views report onADClicked, like the clickable views. */
    public void bindCTAViews(List<View> ctaViews) {
        for (View view : ctaViews) {
            view.setOnClickListener(clickReporter);
        }
    }

    /** Stops all further events of this ad. */
    public void destroy() {
        listener = null;
    }
}
