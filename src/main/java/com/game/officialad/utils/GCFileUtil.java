package com.game.officialad.utils;

import java.io.File;

/**
 * File checks.
 */
public class GCFileUtil {

    /**
     * Returns true when the path names an existing file.
     */
    public static boolean isFileExists(String path) {
        // A folder at the path gives false, since isFile needs a regular file.
        return new File(path).isFile();
    }
}
