/*
 * Stand-in for the Android support library's MultiDex (not served by Maven Central). The
 * platforms this app targets load every classes*.dex of the apk themselves, so there is nothing
 * to install.
 */
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    /**
     * Does nothing on every API level, unlike MultiDex, which loads secondary dex files itself
     * below API 21.
     */
    public static void install(Context context) {
    }
}
