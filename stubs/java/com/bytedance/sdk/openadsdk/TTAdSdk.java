/*
 * Stand-in for ByteDance's ad SDK (not served by any registry; an ad service, not rebuilt):
 * it shows no ad. Loads answer through the listener, and showing an ad calls the interaction
 * listener in the order a watched ad does.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        sManager = new TTAdManager(config);
        return sManager;
    }

    /** The manager of the last init, or one without an app id before any init. */
    public static TTAdManager getAdManager() {
        if (sManager == null) {
            sManager = new TTAdManager(new TTAdConfig.Builder().build());
        }
        return sManager;
    }
}
