/*
 * Wraps Android logging; String.valueOf turns a null message into the text null before it reaches
 * Log.
 */
package com.pritatix.sdk.util;

import android.util.Log;

/**
 * SDK日志
 */
public class BaseUtil {
    public static void logDebugMsg(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logErrorMsg(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
