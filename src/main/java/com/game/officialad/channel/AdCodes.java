package com.game.officialad.channel;

/**
 * Position codes of the slots chosen last, per platform and ad type. They are set before each
 * show so that the platform call can read the current slot.
 */
public class AdCodes {

    /**
     * Null until set; the helpers pass these to the platform SDK as they are.
     */
    public static String platform1BannerCode;
    public static String platform1FeedCode;
    public static String platform1FullScreenVideoCode;
    public static String platform1InterstitialCode;
    public static String platform1RewardVideoCode;
    public static String platform1SplashCode;

    /**
     * Platform 2 codes are stored for slots whose adplatform is 2.
     */
    public static String platform2BannerCode;
    public static String platform2FeedCode;
    public static String platform2FullScreenVideoCode;
    public static String platform2InterstitialCode;
    public static String platform2RewardVideoCode;
    public static String platform2SplashCode;
}
