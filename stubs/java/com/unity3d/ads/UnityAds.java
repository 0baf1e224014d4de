/*
 * Stand-in for Unity's ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        return "3.4.8";
    }
}
