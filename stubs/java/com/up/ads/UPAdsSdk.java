/*
 * Stand-in for UP's ad SDK (not served by any registry; an ad service, not rebuilt): it shows
 * no ad. A load succeeds once the SDK is initialised, and showing an ad calls the listener in the
 * order a watched ad does.
 */
package com.up.ads;

import android.content.Context;

public class UPAdsSdk {
    private static Context sContext;

    public enum UPAdsGlobalZone {
        UPAdsGlobalZoneDomestic,
        UPAdsGlobalZoneForeign
    }

    public static void init(Context context, UPAdsGlobalZone zone) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setDebuggable(boolean debuggable) {
    }

    public static void setCustomerId(String customerId) {
    }

    public static void onApplicationResume() {
    }

    public static void onApplicationPause() {
    }
}
