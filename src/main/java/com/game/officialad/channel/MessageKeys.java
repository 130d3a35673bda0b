/*
 * Holds one key per ResultCodes int constant, under the same constant name, so a result code and
 * its message text can be paired by name.
 */
package com.game.officialad.channel;

/**
 * Names of LocaleStrings fields, for LocaleStrings.getFieldValue.
 */
public class MessageKeys {

    public static final String NETWORK_ERROR = "networkUnavailable";
    public static final String RESPONSE_READ_ERROR = "returnParseError";
    public static final String EMPTY_RESPONSE = "returnResultEmpty";
    public static final String HTTP_STATUS_ERROR = "serverReturnError";
    public static final String URL_EMPTY = "requestUrlNull";
}
