// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

/** Keeps the app id given at init; there is no ad service to register with here. */
public class GDTAdSdk {

    private static final AdManager MANAGER = new AdManager();

    private static boolean initialised;
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
        initialised = true;
    }

    public static AdManager getGDTAdManger() {
        return MANAGER;
    }

    /** The manager behind getGDTAdManger(). */
    public static class AdManager {

        /**
         * There are no pending app downloads here, so no dialog is shown. Returns 0 once the SDK
         * is initialised and -1 before.
         */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return initialised ? 0 : -1;
        }
    }
}
