/*
 * Holds the endpoint URLs for two servers, a primary and a backup, each exposing the same four API
 * paths on its own port.
 */
package com.game.officialad.network;

public class ApiUrls {

    public static String primaryMediumUrl = "https://m.primary-api.example:8091/api/V5_Medium";
    public static String primaryDeviceUrl = "https://m.primary-api.example:8091/api/Device";
    public static String primaryAdInfoUrl = "https://m.primary-api.example:8091/api/V5_Medium";
    public static String primaryTotalUrl = "https://m.primary-api.example:8091/api/Total";

    /**
     * The backup set mirrors the primary one path for path. Every field is public, static and
     * non-final, so any caller can reassign an endpoint at runtime.
     */
    public static String backupMediumUrl = "https://api.backup-api.example:8092/api/V5_Medium";
    public static String backupDeviceUrl = "https://api.backup-api.example:8092/api/Device";
    public static String backupAdInfoUrl = "https://api.backup-api.example:8092/api/V5_Medium";
    public static String backupTotalUrl = "https://api.backup-api.example:8092/api/Total";

}
