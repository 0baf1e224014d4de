/*
 * Stand-in for maio's ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package jp.maio.sdk.android;

public class MaioAds {
    public static String getSdkVersion() {
        return "1.1.11";
    }
}
