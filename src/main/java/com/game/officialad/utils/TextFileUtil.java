package com.game.officialad.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reads and writes whole UTF-8 text files.
 */
public class TextFileUtil {

    /**
     * Both reading and writing use this charset, so written text reads back unchanged.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns the file's text, or "" when it cannot be read.
     */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Bytes are decoded only after the whole file is read, so a multi-byte character split
            // across two 1024-byte reads stays intact.
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            GCAdLogUtil.error(e);
            // A missing file, an unreadable file and an empty file all give "".
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    GCAdLogUtil.error(e);
                }
            }
        }
    }

    /**
     * Replaces the file's content with the text.
     */
    public static void writeFile(String path, String content) {
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file. If the parent directory is missing, the
            // open fails and the failure is only logged.
            out = new FileOutputStream(path);
            out.write(content.getBytes(UTF_8));
        } catch (IOException e) {
            GCAdLogUtil.error(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    GCAdLogUtil.error(e);
                }
            }
        }
    }
}
