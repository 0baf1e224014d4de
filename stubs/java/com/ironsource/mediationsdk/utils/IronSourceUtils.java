/*
 * Stand-in for IronSource's ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "6.15.0";
    }
}
