/*
 * Stand-in for Baidu's ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package com.baidu.mobad.video;

import android.content.Context;

public class XAdManager {
    private static XAdManager sInstance;

    public static synchronized XAdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XAdManager();
        }
        return sInstance;
    }

    public String getVersion() {
        return "5.85";
    }
}
