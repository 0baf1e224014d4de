/*
 * Stand-in for AdColony's ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        return "4.1.4";
    }
}
