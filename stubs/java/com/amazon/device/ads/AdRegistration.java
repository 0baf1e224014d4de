/*
 * Stand-in for Amazon's ad ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package com.amazon.device.ads;

public class AdRegistration {
    public static String getVersion() {
        return "5.9.0";
    }
}
