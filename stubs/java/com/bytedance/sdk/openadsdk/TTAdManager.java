/*
 * Stand-in for ByteDance's ad SDK (not served by any registry; an ad service, not rebuilt):
 * it shows no ad. Loads answer through the listener, and showing an ad calls the interaction
 * listener in the order a watched ad does.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final TTAdConfig mConfig;

    TTAdManager(TTAdConfig config) {
        mConfig = config;
    }

    /** Asks for nothing: the stand-in needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(mConfig.appId);
    }

    public String getSDKVersion() {
        return "2.5.1.0-standin";
    }
}
