package com.game.officialad.callback;

/**
 * Events of one ad show, passed back to the game.
 */
public interface ADCallback {

    /**
     * The ad failed; code and msg describe the error.
     */
    void onAdError(int code, String msg);

    /**
     * The ad is on screen.
     */
    void onAdShown();

    /**
     * The reward of a reward video is granted.
     */
    void onRewarded();

    /**
     * The ad was clicked.
     */
    void onAdClicked();

    /**
     * The ad was closed.
     */
    void onAdClose();

    /**
     * The ad could not be loaded.
     */
    void onAdLoadFail(int code, String msg);

    /**
     * The ad was loaded.
     */
    void onAdLoadSuccess();

    /**
     * The ad finished, or there was nothing to show.
     */
    void onAdCompleted();

    /**
     * A video was closed before it finished playing.
     */
    void onAdVideoNoCompleteClosed();
}
