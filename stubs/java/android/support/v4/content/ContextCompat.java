/*
 * Stand-in for the Android support library's ContextCompat (not served by Maven Central):
 * only the call the project makes, handed on to the platform.
 */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
