/*
 * Shows a full-screen GDT splash ad and closes itself once the ad is dismissed or fails to load.
 * The static start method stores a shared callback and launches the activity. onCreate inflates a
 * layout found by name, then either asks for runtime permissions (API 23+) or loads the ad at
 * once. SDK listener events are forwarded to the callback, and isResumed makes sure the screen
 * finishes only while it is in the foreground, for example after the user comes back from a
 * clicked ad.
 */
package com.game.officialad.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.channel.AdCodes;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GDTSplashActivity extends Activity {
    private static final String TAG = "GDTSplashActivity";
    /**
     * Static so that start can hand it over before the activity exists; every listener method
     * calls it without a null check, so the activity must be launched through start.
     */
    private static ADCallback adCallback;
    private ViewGroup splashContainer;
    private SplashAD splashAd;
    private long startTime = 0;
    /**
     * Shortest time in milliseconds the splash stays on screen after a failed load, so a quick
     * failure does not flash the screen.
     */
    private int minDisplayMillis = 500;
    /**
     * Besides tracking foreground state, this flag marks a dismissal that is waiting for the next
     * resume.
     */
    public boolean isResumed = false;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and container id are looked up by name at runtime, so the host package must
        // define gdtad_splash and splash_container.
        this.setContentView(this.getResources().getIdentifier("gdtad_splash", "layout", this.getPackageName()));
        splashContainer = findViewById(this.getResources().getIdentifier("splash_container", "id", this.getPackageName()));

        if (Build.VERSION.SDK_INT >= 23) {
            requestRequiredPermissions();
        } else {
            // Below API 23, permissions are granted at install time, so the ad loads right away.
            loadAd(this, splashContainer, AdCodes.platform1SplashCode, 0);
        }
    }

    private void loadAd(Activity activity, ViewGroup adContainer, String posId, int fetchDelay) {

        // The start time is recorded here so that onNoAD can work out how long the splash has
        // already been shown.
        startTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, posId, new SplashADListener() {

            @Override
            public void onADClicked() {
                adCallback.onAdClicked();
                Log.i(TAG, "SplashADClicked clickUrl: " + (splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADDismissed() {
                adCallback.onAdCompleted();
                Log.i(TAG, "SplashADDismissed");
                onSplashDismissed();
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "SplashADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                adCallback.onAdLoadSuccess();
                Log.i(TAG, "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAd.getECPMLevel());
            }

            @Override
            public void onADPresent() {
                adCallback.onAdShown();
                Log.i(TAG, "SplashADPresent");
            }

            @Override
            public void onADTick(long l) {
                Log.i(TAG, "SplashADTick " + l + "ms");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                        error.getErrorCode(), error.getErrorMsg()));

                adCallback.onAdError(error.getErrorCode(), error.getErrorMsg());

                // keep the splash visible for at least minDisplayMillis before closing
                long duration = System.currentTimeMillis() - startTime;
                // For example, a failure after 200 ms gives a delay of 300 ms, and a failure after
                // 800 ms gives 0.
                long delayTime = duration > minDisplayMillis ? 0 : minDisplayMillis - duration;
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, delayTime);
            }

        }, fetchDelay);

        // The container must already be attached, because the SDK renders the ad into it after
        // fetching.
        splashAd.fetchAndShowIn(adContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed finish so that it cannot run on a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home key events so they never reach the default handling, which would
        // otherwise close the splash early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad loads whatever the user chose, and the request code is not checked.
        loadAd(this, splashContainer, AdCodes.platform1SplashCode, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true value here means the activity was paused and is now returning, for example from
        // an ad landing page, so the pending dismissal is handled now.
        if (isResumed) {
            onSplashDismissed();
        }
        isResumed = true;
    }

    /**
     * Finishes if the activity is in the foreground. Otherwise it only sets the flag, so the next
     * onResume sees true and finishes.
     */
    private void onSplashDismissed() {
        if (isResumed) {
            finish();
        } else {
            isResumed = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions() {
        List<String> needRequest = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            needRequest.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (needRequest.size() == 0) {
            loadAd(this, splashContainer, AdCodes.platform1SplashCode, 0);
        } else {
            String[] permissions = new String[needRequest.size()];
            needRequest.toArray(permissions);
            // Any request code works here, because onRequestPermissionsResult ignores it.
            requestPermissions(permissions, 1024);
        }
    }

    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public static void start(Context context, ADCallback callback) {
        adCallback = callback;
        Intent intent = new Intent(context, GDTSplashActivity.class);
        // NEW_TASK is needed when the context is not an Activity, such as an Application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
