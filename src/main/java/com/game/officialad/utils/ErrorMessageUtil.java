package com.game.officialad.utils;

/**
 * Builds the error texts handed to the HTTP callbacks and written to the logs.
 */
public class ErrorMessageUtil {

    /**
     * Joins a result code and a message as "code|msg".
     */
    public static String build(int code, String msg) {
        // For example, build(1003, "empty") gives "1003|empty", the form
        // GCHttpResultCallback.onFailed gets.
        return code + "|" + msg;
    }

    /**
     * Gives the throwable's class name and message, as "class: message".
     */
    public static String toMessage(Throwable throwable) {
        // A null message is printed as "null".
        return throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
