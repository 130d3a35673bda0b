/*
 * Shows a splash ad inside a separate activity. The static show stores the game's callback and
 * starts this activity. onCreate sets the layout and requests one express native ad. Its listener
 * adds and renders the received view, forwards load, render, click and close events to that
 * callback, and finishes the activity on a render failure, no ad or close. onDestroy then releases
 * the view.
 */
package com.game.officialad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.game.officialad.R;
import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * A splash screen that shows an express native ad for AdCodes.platform1SplashCode, used for every
 * splash position type but 2. It finishes when the ad is closed or fails.
 */
public class GDTNativeSplashActivity extends Activity {
    private static final String TAG = "GDTNativeSplashActivity";
    /**
     * Static, so show() must run before this activity is created. The last caller's callback
     * wins, and every listener method dereferences it without a null check.
     */
    private static ADCallback adCallback;
    private ViewGroup splashContainer;
    private NativeExpressADView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdtad_splash);
        splashContainer = findViewById(R.id.splash_container);
        loadAd();
    }

    private void loadAd() {
        NativeExpressAD expressAd = new NativeExpressAD(this, new ADSize(-1, -2), AdCodes.platform1SplashCode, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only one ad is requested by loadAD(1), so the first view of the list is the one
                // shown.
                Log.i(TAG, "onADLoaded: " + list.size());
                adView = list.get(0);
                // Load success is reported before rendering; onAdShown follows only when render
                // succeeds.
                adCallback.onAdLoadSuccess();
                // The view goes into the container before render is called, so the rendered ad
                // appears in the layout.
                splashContainer.addView(adView);
                adView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // Render failures use the fixed code 2, since no AdError is passed to this method.
                adCallback.onAdError(2, "渲染失败");
                finish();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // Shown is reported on render success; the exposure event below is only logged.
                adCallback.onAdShown();
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                adCallback.onAdClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i(TAG, "onADClosed");
                // A closed splash is reported as onAdCompleted, not onAdClose, before the activity
                // finishes.
                adCallback.onAdCompleted();
                finish();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                        error.getErrorCode(), error.getErrorMsg()));
                adCallback.onAdError(error.getErrorCode(), error.getErrorMsg());
                // Finishing here keeps the user from being left on an empty splash screen.
                finish();
            }
        });
        // Asks for a single ad, which the listener receives in onADLoaded.
        expressAd.loadAD(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view so no event reaches this finished activity.
        if (adView != null) {
            adView.destroy();
        }
    }

    public static void show(Activity activity, ADCallback callback) {
        // Set before startActivity, since the listener created in onCreate reads this field.
        adCallback = callback;
        Intent intent = new Intent(activity, GDTNativeSplashActivity.class);
        // Started in a new task, as GDTSplashActivity.start does.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
