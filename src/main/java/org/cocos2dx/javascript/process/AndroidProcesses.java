/*
 * Wraps ActivityManager's process list so that callers always receive a list they can iterate.
 */
package org.cocos2dx.javascript.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在运行的进程
 */
public class AndroidProcesses {
    /**
     * 本机报告的运行中进程；取不到时为空表
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; an empty list takes its place so loops need no
        // null check.
        return processes == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : processes;
    }
}
