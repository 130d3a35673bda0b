package com.game.officialad.utils;

import android.util.Log;

/**
 * General log output, written to android.util.Log.
 */
public class GCLogUtil {

    private static final String TAG = "GCLog";

    /**
     * Writes a debug line.
     */
    public static void debug(String msg) {
        // String.valueOf makes a null message print as "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
