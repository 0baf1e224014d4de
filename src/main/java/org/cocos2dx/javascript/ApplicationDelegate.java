/*
 * Singleton that receives Application lifecycle events from its caller and only logs each one.
 * onCreate ignores the Application it is given, and onTrimMemory does not log its level.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

public class ApplicationDelegate {
    private static ApplicationDelegate instance;

    private ApplicationDelegate() {

    }

    public static ApplicationDelegate getInstance() {

        if (instance == null) {
            instance = new ApplicationDelegate();
        }

        return instance;
    }

    public void onCreate(Application application) {
        log("ApplicationDelegate.onCreate");

    }

    public void onLowMemory() {
        log("ApplicationDelegate.onLowMemory");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("ApplicationDelegate.onConfigurationChanged");
    }

    public void onTerminate() {
        log("ApplicationDelegate.onTerminate");
    }

    public void onTrimMemory(int level) {
        log("ApplicationDelegate.onTrimMemory");
    }

    /**
     * Logs at info level under the fixed tag SDKTools, so all lifecycle lines can be filtered with
     * one tag.
     */
    public void log(String log) {
        Log.i("SDKTools", log);
    }
}
