/*
 * Stand-in for UP's ad SDK class utilities (not served by any registry; an ad service, not
 * rebuilt): class presence and resource lookup by name.
 */
package com.up.ads.common.utils;

import android.content.Context;

public class ClassUtils {
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
