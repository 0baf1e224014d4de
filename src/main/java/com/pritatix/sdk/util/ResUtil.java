/*
 * Finds app resources by name at run time and builds asset URIs, preferring a per-language copy of
 * an asset when the caller asks for it.
 */
package com.pritatix.sdk.util;

import android.content.Context;

/**
 * 按名称查找应用包内的资源
 */
public class ResUtil {
    private static final String ASSET_URI = "file:///android_asset/";

    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 字符串资源；没有该资源时为空串
     */
    public static String getString(Context context, String name) {
        int id = getResId(context, "string", name);
        // getIdentifier answers 0 for an unknown name, which becomes an empty string instead of a
        // lookup exception.
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * assets 中文件的地址；localized 为 true 且有当前语言目录下的同名文件时用它
     */
    public static String getAssetFileUri(Context context, String dir, String fileName, boolean localized) {
        if (localized) {
            String path = dir + "/" + PhoneUtil.getLanguage(context) + "/" + fileName;
            try {
                // Opening the file serves only as an existence check, and the stream is closed at
                // once; with dir help, file a.html and language string zh this gives
                // help/zh/a.html if present, else help/a.html.
                context.getAssets().open(path).close();
                return ASSET_URI + path;
            } catch (Exception e) {
                // 没有该语言的版本
            }
        }
        return ASSET_URI + dir + "/" + fileName;
    }
}
