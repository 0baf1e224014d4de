/*
 * Shared base for channel implementations of `IChannelService`. `initSDK` stores the activity, the
 * game callback, the game and the channel number, and must run first because plugin lookups and
 * page opening use `mActivity`. Common operations go to plugins from `PlugManager`: monitor
 * plugins for reports, tool plugins for `start`, and social plugins for WeChat and QQ login.
 * `showWebView` opens `SdkActivity`. Lifecycle calls are forwarded to `PlugManager` and permission
 * results to `PermissionUtil`. Login, pay and the other account flows are left to subclasses.
 */
package com.pritatix.sdk.channel.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.gson.Gson;
import com.pritatix.sdk.activity.SdkActivity;
import com.pritatix.sdk.bean.LoginBackBean;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.constant.AdStatusEnum;
import com.pritatix.sdk.js.RoleInfoObject;
import com.pritatix.sdk.plug.PlugManager;
import com.pritatix.sdk.plug.base.MonitorPlug;
import com.pritatix.sdk.plug.base.SocialPlug;
import com.pritatix.sdk.plug.base.ToolPlug;
import com.pritatix.sdk.util.ApkUtil;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.PermissionUtil;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.view.ChannelButton;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道服务基类：保存页面、回调与渠道信息，实现各渠道共用的接口
 */
public abstract class BaseService implements IChannelService {
    /**
     * Null until `initSDK`. Plugin lookups and `openSDKActivity` depend on it.
     */
    protected Activity mActivity;
    protected IPritaTixCallback mIPritaTixCallback;
    protected String mGame;
    protected String mChannelNo;
    protected String mChannelName;
    /** 配置加载完、服务可用 */
    protected boolean isServiceInit = false;

    public void initSDK(Activity activity, IPritaTixCallback callback) {
        mActivity = activity;
        mIPritaTixCallback = callback;
        // Read from the same property keys that `SdkConfigManager.initConfig` uses, so both hold
        // the same game and channel values.
        mGame = PropertiesUtil.getPropertiesValue(PropertiesUtil.GAME);
        mChannelNo = PropertiesUtil.getPropertiesValue(PropertiesUtil.CHANNEL_TYPE);
    }

    @Override
    public boolean isInit() {
        return isServiceInit;
    }

    public void setChannel(String channelName) {
        mChannelName = channelName;
    }

    @Override
    public void destroy() {
        // Clears the flag and the callback but keeps `mActivity`. Code that later reads
        // `mIPritaTixCallback` gets null.
        isServiceInit = false;
        mIPritaTixCallback = null;
    }

    /**
     * 向某个监控插件上报事件，该插件未配置时不上报
     */
    protected void eventReport(String plugName, String event, String info) {
        MonitorPlug plug = PlugManager.getInstance().getMonitorPlug(plugName, mActivity);
        // A plugin that is not configured returns null here, and the event is dropped without
        // notice.
        if (plug != null) {
            plug.eventReport(event, info);
        }
    }

    /**
     * 打开SDK网页，页面以 className 为桥接对象
     */
    protected void openSDKActivity(String className, String url, String userInfo, Bundle extras) {
        Intent intent = new Intent(mActivity, SdkActivity.class);
        // Caller extras go in first, so `url`, `objectName` and `userInfo` set afterwards override
        // the same keys.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("url", url);
        intent.putExtra("objectName", className);
        intent.putExtra("userInfo", userInfo);
        // The result of request code 1 comes back through the host activity's `onActivityResult`,
        // which this class forwards to `PlugManager`.
        mActivity.startActivityForResult(intent, 1);
    }

    @Override
    public String getPropertiesValue(String key) {
        return PropertiesUtil.getPropertiesValue(key);
    }

    @Override
    public String getDeviceInfo() {
        // A `HashMap`, so the key order in the JSON is not fixed. Each value is put as the utility
        // returns it.
        Map<String, String> info = new HashMap<>();
        info.put("imei", PhoneUtil.getImei(mActivity));
        info.put("mac", PhoneUtil.getMac(mActivity));
        info.put("serial", PhoneUtil.getUniqueSerial(mActivity));
        info.put("model", PhoneUtil.getDeviceMODEL());
        info.put("osVersion", PhoneUtil.getOsVersion());
        info.put("language", PhoneUtil.getLanguage(mActivity));
        info.put("versionName", ApkUtil.getVersionName(mActivity));
        info.put("versionCode", ApkUtil.getVersionCode(mActivity));
        return new Gson().toJson(info);
    }

    /**
     * 角色登录上报，交给各监控插件
     */
    @Override
    public void loginReport(String loginInfo, IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 loginReport 接口--》" + loginInfo);
        // The callback argument goes unused. Every configured monitor plugin receives a "Login"
        // event with the raw string, and with none configured nothing happens.
        Map<String, MonitorPlug> plugs = PlugManager.getInstance().getMonitorPlugs();
        if (plugs != null) {
            for (MonitorPlug plug : plugs.values()) {
                plug.eventReport("Login", loginInfo);
            }
        }
    }

    /**
     * 打开 json 中 url 指向的网页，页面可读取 json 中的角色信息
     */
    @Override
    public void showWebView(String json) {
        try {
            // The JSON must contain `url`. Without it a `JSONException` is thrown, only logged,
            // and no page opens.
            String url = new JSONObject(json).getString("url");
            // The round trip through `UserBean` keeps only the keys `UserBean` declares, with null
            // fields left out.
            String userInfo = new Gson().fromJson(json, UserBean.class).objToStr();
            openSDKActivity(RoleInfoObject.class.getName(), url, userInfo, null);
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "showWebView: " + e);
        }
    }

    /**
     * 启动工具插件，未配置该插件时回调 ERROR
     */
    @Override
    public void start(String plugName, Callable<Object> callable) {
        ToolPlug plug = PlugManager.getInstance().getToolPlug(plugName, mActivity);
        if (plug == null) {
            // The error value goes out synchronously on the caller's thread, before `start`
            // returns.
            callable.call(AdStatusEnum.ERROR.getValue());
            return;
        }
        plug.start(mActivity, callable, null);
    }

    @Override
    public void wxLogin(IPritaTixCallback callback) {
        socialLogin("weChat", callback);
    }

    @Override
    public void qqLogin(IPritaTixCallback callback) {
        socialLogin("qq", callback);
    }

    private void socialLogin(String name, IPritaTixCallback callback) {
        SocialPlug plug = PlugManager.getInstance().getSocialPlug(name, mActivity);
        if (plug != null) {
            plug.login(mActivity, callback);
        } else if (callback != null) {
            LoginBackBean backBean = new LoginBackBean();
            backBean.setStatus("2");
            backBean.setMemo(name + " login is not supported");
            callback.loginCallBack(backBean.objToStr());
        }
    }

    /**
     * 绑定渠道账号
     */
    @Override
    public void connect(String channelName, Callable<Integer> callable) {
        // Binds nothing itself and reports `BIND_CONNECT_STATUS` at once. Channels that support
        // binding override this.
        callable.call(ChannelButton.BIND_CONNECT_STATUS);
    }

    @Override
    public void disconnect(String channelName, Callable<Integer> callable) {
        // Likewise reports `DISCONNECT_STATUS` at once, without contacting any service.
        callable.call(ChannelButton.DISCONNECT_STATUS);
    }

    @Override
    public void onStart() {
        PlugManager.getInstance().onStart();
    }

    @Override
    public void onResume() {
        PlugManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        PlugManager.getInstance().onPause();
    }

    @Override
    public void onStop() {
        PlugManager.getInstance().onStop();
    }

    /**
     * `onRestart` and `onConfigurationChanged` are not forwarded to plugins.
     */
    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
        PlugManager.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        PlugManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PlugManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
