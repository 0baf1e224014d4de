/*
 * Keeps one Gson instance shared by the SDK's JSON parsing and writing.
 */
package com.pritatix.sdk.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
