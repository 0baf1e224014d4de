/*
 * Extracts every entry of a zip archive below a target directory, recreating its folder layout and
 * overwriting files that already exist; an IOException stops extraction and leaves the entries
 * already written in place.
 */
package com.pritatix.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    /**
     * 解压 zipPath 到 destDir 目录
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Each file's parents are created because an archive may list a file before its
                // folder entry, or without one.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // read returns -1 at the end of the current entry, so this loop copies exactly
                    // one entry.
                    while ((len = zis.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
