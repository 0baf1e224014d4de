/*
 * Collects device and environment values for the SDK: build fields, telephony and Android IDs, MAC
 * addresses, language, user agent and screen traits. getImei, getAndroidId and the MAC getters
 * turn a null, or a caught failure, into an empty string. getWdImei, getMac and getUniqueSerial
 * combine the simpler getters through a fallback or a digest.
 */
package com.pritatix.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowInsets;
import android.webkit.WebSettings;

import java.net.NetworkInterface;
import java.util.Locale;

/**
 * 设备信息；取不到的项为空串
 */
public class PhoneUtil {
    public static String getDeviceMODEL() {
        return Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getSerialno() {
        return Build.SERIAL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // A missing permission or an absent telephony service ends in the catch.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * IMEI，取不到时用 Android ID
     */
    public static String getWdImei(Context context) {
        String imei = getImei(context);
        return imei.length() > 0 ? imei : getAndroidId(context);
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 设备唯一标识：Android ID、序列号与型号的摘要
     */
    public static String getUniqueSerial(Context context) {
        // The three parts are joined without separators before hashing, so the same three values
        // always give the same 32-character digest.
        return MD5Util.getMD5(getAndroidId(context) + getSerialno() + getDeviceMODEL());
    }

    public static String getLanguage(Context context) {
        // Gives only the language code, for example zh for a zh_CN locale.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static void setLanguage(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        // Changes the Configuration held by these resources and pushes it back, so later string
        // lookups through this context use the new locale.
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    @SuppressLint("HardwareIds")
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        try {
            // The Wi-Fi service is fetched from the application context.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wlan0 网卡的硬件地址
     */
    public static String getLogmonitorMac() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            byte[] address = nif == null ? null : nif.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                // Each byte becomes two lowercase hex digits and a colon, and the last colon is
                // cut, so six bytes give 17 characters; an empty address makes substring throw,
                // which returns the empty string.
                sb.append(String.format("%02x:", b & 0xff));
            }
            return sb.substring(0, sb.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        String mac = getLogmonitorMac();
        // The wlan0 address is tried first, then the Wi-Fi service's value.
        return mac.length() > 0 ? mac : getLocalMacAddressFromWifiInfo(context);
    }

    public static String getUa(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // Falls back to the http.agent property; a null property becomes the text null.
            return String.valueOf(System.getProperty("http.agent"));
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimension.
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    /**
     * 屏幕有刘海（Android 9 起的挖孔区域）
     */
    public static boolean needFitNotchInScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root insets are null before the view is attached, which also gives false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean isWechatAvilible(Context context) {
        try {
            // A package that isn't installed throws, and the method gives false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
