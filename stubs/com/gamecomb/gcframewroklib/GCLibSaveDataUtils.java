// Stand-in for the maker's framework (com.gamecomb.gcframewroklib), which is not available here.
// It only keeps the latest cookie map handed to it.
package com.gamecomb.gcframewroklib;

import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Keeps the cookies saved by the HTTP client.
 */
public class GCLibSaveDataUtils {

    private static Map<String, List<Cookie>> cookieData;

    /**
     * Keeps the latest cookie map, keyed by host.
     */
    public static void setSaveCookieData(Map<String, List<Cookie>> data) {
        cookieData = data;
    }
}
