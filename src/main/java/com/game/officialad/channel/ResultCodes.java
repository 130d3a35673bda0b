package com.game.officialad.channel;

/**
 * Result codes that HttpClientManager puts in front of its error messages.
 */
public class ResultCodes {

    /** The request could not reach the server. */
    public static final int NETWORK_ERROR = 1001;
    /** The response body could not be read or handled. */
    public static final int RESPONSE_READ_ERROR = 1002;
    /** The response body is empty. */
    public static final int EMPTY_RESPONSE = 1003;
    /** The server answered with a status other than 200 (log prefix only). */
    public static final int HTTP_STATUS_ERROR = 1004;
    /** The request URL is null or empty. */
    public static final int URL_EMPTY = 1005;

    /** Log prefix of the empty-response lines. */
    public static final String EMPTY_RESPONSE_LOG = EMPTY_RESPONSE + "|";
}
