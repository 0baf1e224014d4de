/*
 * Loads key-value settings from the app's assets when defaultProperties runs, and serves single
 * values or separator-split lists from the loaded set; before a load succeeds the set is empty and
 * every lookup answers null.
 */
package com.pritatix.sdk.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * SDK配置：assets/sdkConfig.properties
 */
public class PropertiesUtil {
    public static final String GAME = "game";
    public static final String CHANNEL_TYPE = "channelType";
    private static final String CONFIG_FILE = "sdkConfig.properties";

    private static Properties mProperties = new Properties();

    /**
     * 读取配置文件，读取失败时保留已有配置
     */
    public static void defaultProperties(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
            // Swapped in only after load completes, so a file that fails halfway leaves the
            // earlier settings untouched.
            mProperties = properties;
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "read " + CONFIG_FILE + " fail: " + e);
        }
    }

    /**
     * 配置项的值，未配置时为 null
     */
    public static String getPropertiesValue(String key) {
        return mProperties.getProperty(key);
    }

    /**
     * 按分隔符拆开的配置值，未配置或为空时为 null
     */
    public static String[] getPropertiesValues(String key, String separator) {
        String value = getPropertiesValue(key);
        // A value of only whitespace also counts as not configured.
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        // split takes a regular expression and drops trailing empty parts: a value of "a, b ,c,"
        // split on "," gives a, b and c after trimming.
        String[] values = value.split(separator);
        for (int i = 0; i < values.length; i++) {
            values[i] = values[i].trim();
        }
        return values;
    }
}
