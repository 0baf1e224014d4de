/*
 * Stand-in for the Android support library's ActivityCompat (not served by Maven Central):
 * only the call the project makes, handed on to the platform.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the API 23 method directly, unlike ActivityCompat, which reports results itself on
        // older levels.
        activity.requestPermissions(permissions, requestCode);
    }
}
