package com.game.officialad.callback;

/**
 * Result of an HttpClientManager call.
 */
public interface GCHttpResultCallback {

    /**
     * The request succeeded; result is the response body.
     */
    void onSuccess(String result);

    /**
     * The request failed; result is "code|message".
     */
    void onFailed(String result);
}
