// A stand-in for the vivo union SDK (com.vivo.unionsdk.open), which is not to be had here.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";

    private static String sAppId;

    /** Keeps and logs the app id; there is no vivo service to sign in to here. */
    public static void initSdk(Context context, String appId, boolean debug) {
        sAppId = appId;
        Log.i(TAG, "initSdk appId=" + sAppId + " debug=" + debug);
    }

    /** A plain exit dialog: exit calls onExitConfirm, cancel calls onExitCancel. */
    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
