/*
 * Stores, reads and removes single string values in a private SharedPreferences file named by the
 * caller; writes use commit, so they are on storage when the call returns.
 */
package com.pritatix.sdk.util;

import android.content.Context;

/**
 * 字符串偏好设置
 */
public class PreferencesUtil {
    public static void savePreferences(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getPreferences(Context context, String fileName, String key) {
        // Null when the key was never saved or has been deleted.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void deletePreferences(Context context, String fileName, String key) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
