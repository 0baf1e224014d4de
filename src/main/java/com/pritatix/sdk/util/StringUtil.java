/*
 * Emptiness check that treats whitespace-only text as empty.
 */
package com.pritatix.sdk.util;

public class StringUtil {
    /**
     * null、空串或只含空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
