/*
 * Stand-in for Chartboost's ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        return "8.0.3";
    }
}
