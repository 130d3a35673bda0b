package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including re-creation after a configuration change, because
        // savedInstanceState is never checked.
        InitChannelSDK.initSDK(this);
        Umeng.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Umeng.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Umeng.onPause();
    }

    @Override
    public void onBackPressed() {
        // No super: the vivo exit dialog decides whether the activity finishes.
        InitChannelSDK.onBackPressed();
    }
}
