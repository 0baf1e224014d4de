/*
 * Stand-in for ByteDance's ad SDK (not served by any registry; an ad service, not rebuilt):
 * it shows no ad. Loads answer through the listener, and showing an ad calls the interaction
 * listener in the order a watched ad does.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int VERTICAL = 1;
}
