/*
 * Stand-in for Oneway's ad SDK (not served by any registry; an ad service, not rebuilt): only the
 * version call, answering this stand-in's own version.
 */
package mobi.oneway.sdk;

public class OnewaySdk {
    public static String getVersion() {
        return "2.4.2";
    }
}
