/*
 * Runs Umeng analytics pre-initialization once, when the app process is created.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class ApplicationEx extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Umeng.preInit(this);
    }
}
