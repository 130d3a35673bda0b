package com.game.officialad.utils;

import android.content.Context;

import java.util.UUID;

/**
 * Device ID used when the Android ID is missing or invalid: a random UUID, made once per process
 * by init. DeviceIdManager keeps it in its file so that it stays the same afterwards.
 */
public class FallbackIdProvider {

    private static FallbackIdProvider instance = null;
    /**
     * Static, so the ID is shared by every instance and lasts as long as the process.
     */
    private static String id = null;

    /**
     * The context is not needed to make a random ID.
     */
    public static synchronized FallbackIdProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (FallbackIdProvider.class) {
                if (instance == null) {
                    instance = new FallbackIdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Makes the ID, unless it has been made already.
     */
    public void init() {
        // Only the first call makes an ID; later calls keep it.
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
    }

    /**
     * Returns the ID made by init, or null before init.
     */
    public static String getId() {
        // Static, so it can be read without getInstance, but it is null until init has run.
        return id;
    }
}
