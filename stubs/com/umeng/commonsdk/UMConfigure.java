// A stand-in for Umeng analytics (com.umeng.commonsdk), which is not to be had here.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Writes what would be sent to Umeng to the log instead. */
public class UMConfigure {

    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void preInit(Context context, String appkey, String channel) {
        Log.i(TAG, "preInit appkey=" + appkey + " channel=" + channel);
    }

    public static void init(Context context, int deviceType, String secret) {
        Log.i(TAG, "init deviceType=" + deviceType + " secret=" + secret);
    }
}
