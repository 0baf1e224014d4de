/*
 * The operations a channel implementation offers the game: login and account flows reporting
 * through `IPritaTixCallback`, role reports, web pages, plugin starts, account binding, and the
 * host activity's lifecycle callbacks. The host activity should forward every lifecycle and result
 * method so that plugins under `BaseService` receive them. Results that arrive later go through
 * callbacks or `Callable` instead of return values, apart from `logout` and `quit`, which also
 * return a boolean.
 */
package com.pritatix.sdk.channel.base;

import android.content.Intent;
import android.content.res.Configuration;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;

/**
 * 游戏通过 PritatixSDK.getInstance() 调用的SDK接口
 */
public interface IChannelService {
    boolean isInit();

    void destroy();

    void login(IPritaTixCallback callback);

    void pritatixLogin(IPritaTixCallback callback);

    void fastRegister(IPritaTixCallback callback);

    void register(IPritaTixCallback callback);

    void findPwd(IPritaTixCallback callback);

    void loginNotify(String result);

    boolean logout(IPritaTixCallback callback);

    void switchAccount(IPritaTixCallback callback);

    boolean quit(IPritaTixCallback callback);

    void pay(String order, IPritaTixCallback callback);

    void activate(IPritaTixCallback callback);

    void protocol(IPritaTixCallback callback);

    void accountCenter(IPritaTixCallback callback);

    void security(IPritaTixCallback callback);

    void modifyPwd(IPritaTixCallback callback);

    void rechargeList(IPritaTixCallback callback);

    void spendingList(IPritaTixCallback callback);

    void bindAccount(IPritaTixCallback callback);

    void upgradePhone(IPritaTixCallback callback);

    void bindPhone(IPritaTixCallback callback);

    void helper(String roleId, String roleName, String roleServer, IPritaTixCallback callback);

    void showHelpPage();

    void wxLogin(IPritaTixCallback callback);

    void qqLogin(IPritaTixCallback callback);

    /**
     * The value is delivered through the callable rather than returned, so it may arrive after the
     * call returns.
     */
    void getChannelExtInfo(String key, String type, Callable<String> callable);

    String getPropertiesValue(String key);

    String getDeviceInfo();

    void loginReport(String loginInfo, IPritaTixCallback callback);

    void createRoleReport(String createRoleInfo, IPritaTixCallback callback);

    void levelUpReport(String levelUpInfo, IPritaTixCallback callback);

    void showWebView(String json);

    /**
     * `BaseService` reports `AdStatusEnum.ERROR`'s value through the callable when the named tool
     * plugin is not configured.
     */
    void start(String plugName, Callable<Object> callable);

    void connect(String channelName, Callable<Integer> callable);

    void disconnect(String channelName, Callable<Integer> callable);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntent(Intent intent);

    /**
     * Must be forwarded from the host activity, because pages opened with `openSDKActivity` and
     * plugins return their results through it.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);
}
