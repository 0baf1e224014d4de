/*
 * Holds the log tag used by the SDK's debug and error messages.
 */
package com.pritatix.sdk.util;

public class ConstantUtil {
    public static final String TAG = "PritatixSDK";
}
