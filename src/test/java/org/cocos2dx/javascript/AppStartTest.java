/*
 * Boots the app under Robolectric from what the manifest declares. Through ShadowLog it checks
 * which calls the start made into the Umeng and Vivo SDK classes, grouped by log tag and in order.
 * The messages helper is shared with ChannelGlueTest.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would: the manifest's application, then its launcher activity through
 * create, start, resume and pause. Prints what the start did (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startPreInitsUmengAndTheLauncherInitsVivoAndUmeng() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationEx);

        // The launcher is found from the manifest's launch intent rather than named, so the
        // assertion below checks the manifest too.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume; the explicit pause adds the onPause that
        // MobclickAgent is expected to log.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        controller.pause();

        // Printed before any assertion, so the log shows up even when one fails.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("[start] " + item.tag + ": " + item.msg);
        }
        assertEquals(AppActivity.class, launcher);
        // Order matters: logging is enabled before preInit, and init follows it with a null
        // secret.
        assertEquals(Arrays.asList("setLogEnabled true", "preInit appkey=YOUR_UMENG_APPKEY channel=YOUR_UMENG_CHANNEL",
                "init deviceType=1 secret=null"), messages("UMConfigure"));
        assertEquals(Arrays.asList("initSdk appId=YOUR_VIVO_APP_ID debug=false"), messages("VivoUnionSDK"));
        assertEquals(Arrays.asList("setDebugMode true", "setPageCollectionMode AUTO", "onResume", "onPause"),
                messages("MobclickAgent"));
    }

    /**
     * Collects the messages logged under one tag, in the order they were logged; the list is empty
     * when nothing used that tag.
     */
    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
