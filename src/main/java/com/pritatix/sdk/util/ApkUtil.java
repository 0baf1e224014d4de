/*
 * Reads this app's own package data: the version code and name come from PackageManager, with an
 * empty string on any failure, and the size comes from the installed APK file.
 */
package com.pritatix.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * 本应用安装包信息
 */
public class ApkUtil {
    private static PackageInfo getPackageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(getPackageInfo(context).versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 安装包字节数
     */
    public static String getApkSize(Context context) {
        // File.length returns 0 for a path that cannot be read, so the result is then "0" rather
        // than an error.
        return String.valueOf(new File(context.getApplicationInfo().sourceDir).length());
    }
}
