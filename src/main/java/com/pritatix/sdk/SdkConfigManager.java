/*
 * Fetches this game's and channel's configuration from a config service and serves it to the rest
 * of the SDK. `initConfig` gathers the game, channel number, version name and signing-certificate
 * MD5. It builds the address from `configUrl` in `assets/pritatix.properties` plus `/sdk/config`,
 * and posts on a new thread. A successful reply replaces `mConfig` and merges its `urlApi` into
 * `mUrlApi`. Until then the getters read an empty `Config`, so service URLs are null and channel
 * configs are empty maps.
 */
package com.pritatix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.util.ApkUtil;
import com.pritatix.sdk.util.BaseConstantUtil;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.HttpUtil;
import com.pritatix.sdk.util.MD5Util;
import com.pritatix.sdk.util.ObjectUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 从配置服务取得本游戏与渠道的配置：各服务地址、接口路径、渠道参数与文案
 */
public class SdkConfigManager {
    /** 配置服务地址在 assets/pritatix.properties 中的键 */
    private static final String CONFIG_URL_KEY = "configUrl";
    /**
     * Appended to the configured base address. If the property is missing, the base is "" and the
     * URL becomes just this path.
     */
    private static final String CONFIG_API = "/sdk/config";
    /** 配置已取得 */
    public static final int CONFIG_OK = 1;
    /** 配置服务拒绝了本安装包 */
    public static final int CONFIG_REJECTED = 2;

    /**
     * Created lazily under the class lock in `getInstanse`.
     */
    private static SdkConfigManager _instance;

    private String mGame;
    private String mChannelNo;
    private String mApkSign;
    private String mOaid = "";
    /**
     * Starts as an empty `Config` so getters called before the reply return null fields rather
     * than failing. A successful reply replaces it whole.
     */
    private Config mConfig = new Config();
    /**
     * Kept apart from `mConfig` so entries added through `setUrlApi` survive a reply. `putAll`
     * overwrites only names the reply also carries.
     */
    private final Map<String, String> mUrlApi = new HashMap<>();

    public static synchronized SdkConfigManager getInstanse() {
        if (_instance == null) {
            _instance = new SdkConfigManager();
        }
        return _instance;
    }

    /**
     * 在后台请求配置；取得时回调 1，服务拒绝本安装包时回调 2，请求失败时不回调
     */
    public void initConfig(final Activity activity, final Callable<Integer> callable) {
        // These three fields are set on the calling thread before the request starts. `getGame`,
        // `getChannelNo` and `getApkSign` are therefore valid as soon as `initConfig` returns.
        mGame = PropertiesUtil.getPropertiesValue(PropertiesUtil.GAME);
        mChannelNo = PropertiesUtil.getPropertiesValue(PropertiesUtil.CHANNEL_TYPE);
        mApkSign = readApkSign(activity);
        final Map<String, String> params = new HashMap<>();
        params.put("game", mGame);
        params.put("channelNo", mChannelNo);
        params.put("version", ApkUtil.getVersionName(activity));
        params.put("apkSign", mApkSign);
        final String url = readConfigUrl(activity) + CONFIG_API;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Config config = HttpUtil.httpPostJson(Config.class, url, ObjectUtil.map2HttpParams(params), 5000);
                // A null reply is only logged. The callable is never called in this case, so
                // callers must not block waiting for it.
                if (config == null) {
                    BaseUtil.logErrorMsg(ConstantUtil.TAG, "no config from " + url);
                    return;
                }
                // Any status other than `HTTP_RESULT_SUC` counts as a refusal, and the earlier
                // `mConfig` stays in place.
                if (!BaseConstantUtil.HTTP_RESULT_SUC.equals(config.status)) {
                    BaseUtil.logErrorMsg(ConstantUtil.TAG, "config refused: " + config.message);
                    callable.call(CONFIG_REJECTED);
                    return;
                }
                // Uses the same instance lock as the synchronized getters. A reader sees either
                // the old config or the new one with its `urlApi` already merged, never a mix.
                synchronized (SdkConfigManager.this) {
                    mConfig = config;
                    if (config.urlApi != null) {
                        mUrlApi.putAll(config.urlApi);
                    }
                }
                // The callable runs on this background thread, not the UI thread, so callers that
                // touch views must switch threads.
                callable.call(CONFIG_OK);
            }
        }).start();
    }

    /**
     * Returns "" when the asset is missing, cannot be read, or lacks the key. The error is only
     * logged.
     */
    private static String readConfigUrl(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("pritatix.properties")) {
            properties.load(in);
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "read pritatix.properties fail: " + e);
        }
        return properties.getProperty(CONFIG_URL_KEY, "");
    }

    /**
     * 安装包签名证书的MD5
     */
    @SuppressWarnings("deprecation")
    private static String readApkSign(Context context) {
        // Only the first signature is hashed. On failure or an empty signature list the value is
        // "", and that is still sent as `apkSign`.
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                return MD5Util.getMD5(signatures[0].toCharsString());
            }
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "read apk sign fail: " + e);
        }
        return "";
    }

    public String getApkSign() {
        return mApkSign;
    }

    /**
     * 设备的匿名标识（OAID），本机未提供时为空串
     */
    public String getOaid() {
        return mOaid;
    }

    public String getGame() {
        return mGame;
    }

    public String getChannelNo() {
        return mChannelNo;
    }

    /**
     * Synchronized so it pairs with the writer block in `initConfig` and sees a fully assigned
     * config.
     */
    public synchronized String getLoginUrl() {
        return mConfig.loginUrl;
    }

    public synchronized String getAccountUrl() {
        return mConfig.accountUrl;
    }

    public synchronized String getPayUrl() {
        return mConfig.payUrl;
    }

    public synchronized String getKernelUrl() {
        return mConfig.kernelUrl;
    }

    public synchronized String getUrlApi(String name) {
        return mUrlApi.get(name);
    }

    /**
     * A later successful reply that carries the same name overwrites this entry.
     */
    public synchronized void setUrlApi(String name, String path) {
        mUrlApi.put(name, path);
    }

    /**
     * 渠道参数，没有时为空表
     */
    public synchronized Map<String, Object> getChannelConfig(String channelName) {
        // Returns the stored map itself, so a caller's changes show up in later calls. When the
        // channel is absent a fresh empty map is returned, and writes to it are lost.
        Map<String, Object> config = mConfig.channelConfig == null ? null : mConfig.channelConfig.get(channelName);
        return config == null ? new HashMap<String, Object>() : config;
    }

    /**
     * 配置下发的文案，没有时取同名字符串资源
     */
    public synchronized String getResValue(Context context, String name) {
        // A server value wins even when it is an empty string. The string resource is used only
        // when the key is absent or null.
        String value = mConfig.resValues == null ? null : mConfig.resValues.get(name);
        return value != null ? value : ResUtil.getString(context, name);
    }

    /**
     * 配置服务的应答
     */
    private static class Config {
        /**
         * Compared with `HTTP_RESULT_SUC` to decide success. `message` is used only in the refusal
         * log.
         */
        String status;
        String message;
        String loginUrl;
        String accountUrl;
        String payUrl;
        String kernelUrl;
        Map<String, String> urlApi;
        Map<String, Map<String, Object>> channelConfig;
        Map<String, String> resValues;
    }
}
