/*
 * Saves values into a private SharedPreferences file, storing an Integer as an int and anything
 * else as its String.valueOf text, and reads them back in the type the default value implies.
 */
package com.pritatix.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按值的类型存取偏好设置
 */
public class SharedPreferencesUtil {
    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A Long 5 is therefore stored as the string 5, and a null value as the text null.
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    /**
     * 取值的类型由默认值决定
     */
    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        // With a null default a missing key reads as null; reading with an Integer default a key
        // stored here as a string fails with a ClassCastException.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
