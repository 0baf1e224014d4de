/*
 * Sets up the app when its base context is attached. It installs MultiDex, then, only in the main
 * process, creates a private patch folder, initializes hot-fix support with it, and applies and
 * checks patches at launch. getProcessName finds the current process name by matching this pid
 * against the running processes.
 */
package com.pritatix.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.pritatix.hotfix.HotFix;
import com.pritatix.sdk.util.HotFixUtil;

import java.io.File;
import java.util.List;

public class PritatixApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this); // 必须的多分包
        // 仅在主进程中初始化热更补丁目录
        if (getApplicationInfo().processName.equals(getProcessName(this))) {
            // Patches live under the app's private files dir in the "pritatixSdk" folder;
            // HotFix.init receives this folder.
            File patchDir = new File(base.getFilesDir(), "pritatixSdk");
            if (!patchDir.exists()) {
                patchDir.mkdir();
            }
            HotFix.init(this, patchDir);
            HotFixUtil.applyPatchOnLaunch(this);
            HotFixUtil.checkPatchInfo(this);
        }
    }

    private String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null name never equals the app's process name, so hot-fix setup is skipped when the
        // current process cannot be found.
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }
        return null;
    }
}
