package com.pritatix.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pritatix.sdk.callback.CallBackService;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.channel.base.BaseService;
import com.pritatix.sdk.channel.base.IChannelService;
import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.util.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * 雷霆SDK封装
 */
public class PritatixSDK {
    private static IChannelService _instance;
    private static BaseService mPritatixService;
    private static BaseService mChannelService;
    private static Map<String, String> mSdkEnv;
    private static boolean initFlag = false;

    /**
     * CP初始化接口
     *
     * @param activity activity context
     */
    @Deprecated
    public synchronized static void initSDK(Activity activity) {
        initSDK(activity, null);
    }

    /**
     * CP初始化接口，等SDK初始化结束，再进行下一步操作
     *
     * @param activity activity context
     * @param callback 初始化回调接口
     */
    public synchronized static void initSDK(Activity activity, IPritaTixCallback callback) {
        PropertiesUtil.defaultProperties(activity);// 读取sdk配置信息
        initEnv(activity);// 初始化环境参数
        initService(activity, callback);// 加载渠道SDK
    }

    /**
     * 加载渠道配置
     */
    private static void initService(Activity activity, IPritaTixCallback callback) {

        PritatixCommon service = new PritatixCommon();

        // Comma-separated channel list from the SDK properties.
        String channels = PropertiesUtil.getPropertiesValue("channels").trim();// 读取渠道配置

        // Each service is created once per process by reflection; a failed lookup leaves it null
        // and is swallowed.
        if (mPritatixService == null) {
            try {
                String className = ResId.clazz.pritatix_service;
                mPritatixService = (BaseService) Class.forName(className)
                        .getConstructor(Observable.class, CallBackService.class)
                        .newInstance(service, service);
            } catch (Exception e) {
            }

        }

        // Removes every "pritatix" substring, e.g. "pritatix,abc" becomes ",abc", which splits into
        // ["", "abc"].
        channels = channels.replace("pritatix", "");
        String[] channel = null;
        // An empty list leaves channel null, and null is passed to the channel service
        // constructor.
        if (!TextUtils.isEmpty(channels)) {
            channel = channels.split(",");
        }

        if (mChannelService == null) {
            try {
                String className = ResId.clazz.channel_service;
                mChannelService = (BaseService) Class.forName(className)
                        .getConstructor(String[].class, Observable.class, CallBackService.class)
                        .newInstance(channel, service, service);
            } catch (Exception e) {
            }
        }

        service.initSDk(activity);
        if (mPritatixService != null) {
            mPritatixService.initSDK(activity, callback);
        }
        if (mChannelService != null) {
            mChannelService.initSDK(activity, callback);
        }
        // The pritatix service is preferred as the default instance; the channel service is used
        // only when it failed to load.
        _instance = mPritatixService == null ? mChannelService : mPritatixService;
        initFlag = true;
    }

    /**
     * 初始化环境参数
     */
    private static void initEnv(Context context) {
        mSdkEnv = new HashMap<>();
        mSdkEnv.put("FilesDir", context.getFilesDir().getAbsolutePath());
        mSdkEnv.put("HotfixVersion", PropertiesUtil.getPropertiesValue("hotfixVersion"));
    }

    public static String getEnv(String key) {
        if (mSdkEnv != null) {
            return mSdkEnv.get(key);
        }
        return null;
    }

    /**
     * SDK初始化标识
     *
     * @return 已初始化且当前服务已就绪时为 true
     */
    public static Boolean getInitFlag() {
        // Reports true only after initService ran and the current instance says it is initialised.
        if (initFlag && _instance != null && _instance.isInit()) {
            return true;
        }
        return false;
    }

    /**
     * CP获取SDK接口的入口，获取单例对象，进行后续登录，支付等操作；
     * 需要在调用 {@link #initSDK(Activity, IPritaTixCallback)} 之后，再调用此方法
     *
     * @return IChannelService 接口
     */
    public static IChannelService getInstance() {
        return _instance;
    }

    /**
     * CP获取SDK接口的入口，获取单例对象，进行后续登录，支付等操作；
     * 需要在调用 {@link #initSDK(Activity, IPritaTixCallback)} 之后，再调用此方法
     *
     * @param channelName 渠道名称
     * @return IChannelService 接口
     */
    public static IChannelService getInstance(String channelName) {

        // "pritatix" and any other channel name replace the default instance; "channel" returns the
        // channel service without changing it.
        if ("pritatix".equals(channelName)) {
            _instance = mPritatixService;
        } else if ("channel".equals(channelName)) {
            return mChannelService;
        } else {
            mChannelService.setChannel(channelName);
            _instance = mChannelService;
        }

        return _instance;
    }

    /**
     * app退出时，释放渠道资源
     */
    public synchronized static void destroy() {
        // After destroy, getInstance returns null until getInstance(name) or initSDK sets it
        // again.
        if (_instance != null) {
            _instance.destroy();
            _instance = null;
        }
    }
}
