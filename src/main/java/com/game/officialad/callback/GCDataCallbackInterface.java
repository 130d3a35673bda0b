package com.game.officialad.callback;

/**
 * Result of a request sent by one of the model classes.
 */
public interface GCDataCallbackInterface {

    /**
     * The request succeeded; result is the response body.
     */
    void onSuccess(String result);

    /**
     * The request failed; result is the error message.
     */
    void onFailed(String result);
}
