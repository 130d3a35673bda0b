package com.game.officialad.utils;

import com.game.officialad.channel.SdkConfig;

/**
 * Details of the app that hosts the SDK.
 */
public class AppUtil {

    /**
     * Returns the package name of the context stored in SdkConfig.
     */
    public static String getPackageName() {
        // Uses SdkConfig's context, so it works only after that context is stored.
        return SdkConfig.getInstance().getContext().getPackageName();
    }
}
