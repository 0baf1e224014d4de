/*
 * Computes MD5 over a string's UTF-8 bytes or over a file read in 8 KB chunks; both format the
 * 16-byte digest through toHex.
 */
package com.pritatix.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，大写十六进制；失败时为 null
 */
public class MD5Util {
    public static String getMD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMD5(File file) {
        // A missing or unreadable file throws on open and gives null.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps a negative byte positive, so -1 prints as FF; 16 bytes give
            // 32 characters.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
