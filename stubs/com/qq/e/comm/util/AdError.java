// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.comm.util;

/** An error code and message handed to a listener's error or no-ad method. */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
