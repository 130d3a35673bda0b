package com.game.officialad.utils;

import java.io.File;

/**
 * Checks whether a file can be written.
 */
public class FileWritableUtil {

    /**
     * Makes the parent folder when it is missing, then returns true when the file can be written
     * there.
     */
    public static boolean canWrite(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Making the folder first lets a new file in a new folder pass the check.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            return file.canWrite();
        }
        // A file that does not exist yet can be written when its folder exists and is writable.
        return parent != null && parent.isDirectory() && parent.canWrite();
    }
}
