/*
 * The back-end stand-in's patch service: patchinfo_v<main version>.json lists the hot-fix
 * patches of that version from the data file, and each patch is served as the zip the SDK
 * expects: patchinfo.txt (the dex's name, version and token) beside the dex. The md5 and token
 * follow the SDK's checks.
 */
package com.pritatix.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Patches {
    static final String PREFIX = "/androidpatch/";
    /** The key strings of the SDK's patch token. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final String MOBILE_KEY = "MOBILE_KEY_PLACEHOLDER";

    private final BackEnd.Data mData;
    private final String mBaseUrl;

    Patches(BackEnd.Data data, String baseUrl) {
        mData = data;
        mBaseUrl = baseUrl;
    }

    Object route(String path) {
        if (!path.startsWith(PREFIX)) {
            return null;
        }
        String name = path.substring(PREFIX.length());
        if (name.startsWith("patchinfo_v") && name.endsWith(".json")) {
            List<BackEnd.Patch> patches = mData.patches.get(name.substring(11, name.length() - 5));
            if (patches == null) {
                return null;
            }
            List<Map<String, String>> list = new ArrayList<>();
            for (BackEnd.Patch patch : patches) {
                Map<String, String> item = new HashMap<>();
                item.put("version", patch.version);
                item.put("fileName", "patch_" + patch.version + ".zip");
                item.put("md5", BackEnd.md5(zip(patch)));
                list.add(item);
            }
            Map<String, Object> info = new HashMap<>();
            info.put("baseUrl", mBaseUrl + "/androidpatch");
            info.put("patches", list);
            return info;
        }
        for (List<BackEnd.Patch> patches : mData.patches.values()) {
            for (BackEnd.Patch patch : patches) {
                if (name.equals("patch_" + patch.version + ".zip")) {
                    byte[] zip = zip(patch);
                    // a broken download: the file ends early
                    return patch.broken ? Arrays.copyOf(zip, zip.length / 2) : zip;
                }
            }
        }
        return null;
    }

    private static byte[] zip(BackEnd.Patch patch) {
        byte[] dex = patch.dex.getBytes(StandardCharsets.UTF_8);
        String token = patch.token != null ? patch.token : BackEnd.encrypt(BackEnd.md5(dex) + MOBILE_KEY, DES_KEY);
        String info = "{\"version\":\"" + patch.version + "\",\"fileName\":\"classes.dex\",\"token\":\"" + token + "\"}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "patchinfo.txt", (info + "\n").getBytes(StandardCharsets.UTF_8));
            put(zip, "classes.dex", dex);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] content) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
    }
}
