package com.game.officialad.utils;

import android.os.Build;
import android.provider.Settings;

import com.game.officialad.channel.SdkConfig;

/**
 * Device details read from Settings and android.os.Build.
 */
public class AndroidIdUtil {

    /**
     * Returns the Android ID of the context stored in SdkConfig, or null when there is none.
     */
    public static String getAndroidId() {
        // Reads SdkConfig's context, so it may run only after that context is stored.
        return Settings.Secure.getString(SdkConfig.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns Build.SERIAL, which newer systems report as "unknown".
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNo() {
        // Many devices give the same "unknown", so this value alone does not tell devices apart.
        return Build.SERIAL;
    }

    /**
     * Returns the OS release, for example "14".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the API level.
     */
    public static int getSdkInt() {
        // An int, unlike getOsVersion, so it suits numeric comparisons.
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the device model.
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
