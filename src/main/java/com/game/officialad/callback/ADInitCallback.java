package com.game.officialad.callback;

/**
 * Result of ADSDK.initAd.
 */
public interface ADInitCallback {

    /**
     * Init finished and the ad lists are stored.
     */
    void onAdSuccess();

    /**
     * Init failed; msg tells why.
     */
    void onAdError(String msg);
}
