package com.game.officialad.utils;

import android.util.Log;

/**
 * Log output of the ad SDK, written to android.util.Log.
 */
public class GCAdLogUtil {

    private static final String TAG = "GCAdLog";

    /**
     * Writes an info line with the object's text.
     */
    public static void log(Object msg) {
        // String.valueOf turns null into "null", so a null message is still logged.
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Writes a debug line with the object's text.
     */
    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Writes a debug line "key|value".
     */
    public static void debug(String key, String value) {
        // A null key or value is printed as "null".
        Log.d(TAG, key + "|" + value);
    }

    /**
     * Writes a warning line.
     */
    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * Writes an error line with the message.
     */
    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Writes an error line with the throwable's class, message and stack trace.
     */
    public static void error(Throwable throwable) {
        // Passing the throwable as well makes Log add its stack trace after the line.
        Log.e(TAG, ErrorMessageUtil.toMessage(throwable), throwable);
    }
}
