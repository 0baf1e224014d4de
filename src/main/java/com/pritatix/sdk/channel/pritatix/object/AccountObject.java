/*
 * Exposes account actions to a WebView page: each @JavascriptInterface method runs when the page's
 * JavaScript calls it, and it either computes a value, forwards to the PritatixSDK or
 * PritatixUserManager singletons, or finishes the hosting activity. getBindPhoneStatus caches the
 * phone number in userBean, and getBindPhoneNumber reads it back, so the status query must come
 * first. Bridge calls arrive on a WebView background thread, not the UI thread.
 */
package com.pritatix.sdk.channel.pritatix.object;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.bean.BaseBean;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.channel.pritatix.PritatixUserManager;
import com.pritatix.sdk.channel.pritatix.view.PrivacyPolicyDialog;
import com.pritatix.sdk.js.BaseObject;
import com.pritatix.sdk.plug.PlugManager;
import com.pritatix.sdk.util.CookieUtil;
import com.pritatix.sdk.util.DesUtil;
import com.pritatix.sdk.util.HttpUtil;
import com.pritatix.sdk.util.MD5Util;
import com.pritatix.sdk.util.ObjectUtil;
import com.pritatix.sdk.util.ResUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountObject extends BaseObject {
    public AccountObject(Activity activity, WebView webView, UserBean userBean) {
        super(activity, webView, userBean);
    }

    @JavascriptInterface
    public String getAccountSign(String username, String ts) {
        // MD5 of the username, the timestamp and a fixed salt, joined in that order. For example,
        // "alice" and "1700000000000" hash the string "alice1700000000000" followed by the salt,
        // so the server must join them the same way.
        return MD5Util.getMD5(username + ts + "SIGN_SALT_PLACEHOLDER");
    }

    @JavascriptInterface
    public String encrypt(String key) {
        return DesUtil.encrypt(key, "DES_KEY_PLACEHOLDER");
    }

    @JavascriptInterface
    public String goProtocol() {
        PritatixSDK.getInstance().protocol(null);
        return "";
    }

    @JavascriptInterface
    public void findGm() {
        PritatixSDK.getInstance().helper("0", "默认名字", "默认区组", null);
    }

    @JavascriptInterface
    public void switchAccount() {
        PritatixSDK.getInstance().switchAccount(null);
        activity.finish();
    }

    @JavascriptInterface
    public String getBindPhoneStatus() {
        CookieUtil.encryptMobileCookie(userBean.getSid(), "DES_KEY_PLACEHOLDER");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("username", userBean.getUsername());
        // One timestamp feeds both the timestamp field and the sign, so the two always match.
        long ts = new Date().getTime();
        paramsMap.put("timestamp", String.valueOf(ts));
        paramsMap.put("sign", getAccountSign(userBean.getUsername(), String.valueOf(ts)));
        String url = SdkConfigManager.getInstanse().getAccountUrl();
        // Blocking POST with a 5000 ms timeout, run on the bridge thread.
        BaseBean baseBean = HttpUtil.httpPostJson(BaseBean.class, url + "/sdk/account/get_phone_bind_status", ObjectUtil.map2HttpParams(paramsMap), 5 * 1000);
        // Status "1" means a phone is bound and the message carries the number. A failed request
        // returns null to the page.
        if (baseBean != null && "1".equals(baseBean.getStatus())) {
            userBean.setPhoneNum(baseBean.getMessage());
            return baseBean.getStatus();
        } else {
            // 请求失败时没有返回结果
            return baseBean != null ? baseBean.getStatus() : null;
        }
    }

    @JavascriptInterface
    public String getAuthGuide() {
        return "0";

    }

    @JavascriptInterface
    public String getBindPhoneNumber() {
        return this.userBean.getPhoneNum();
    }

    @JavascriptInterface
    public void realNameAuthSuccess(String msg) {
        PritatixUserManager.getInstance().login(userBean);

        activity.finish();
    }

    @JavascriptInterface
    public void bindResult(boolean isSucc) {
        if (isSucc) {
            // Only success logs out and closes the page; false leaves the page open.
            PritatixSDK.getInstance().logout(null);
            Toast.makeText(activity, "升级成功，请重新登录！", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @JavascriptInterface
    public void registerResult(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The plug manager gets the raw message before parsing, even if the JSON turns out to be
        // invalid.
        PlugManager.getInstance().register(message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            // A missing key throws JSONException, which skips the automatic login.
            final String username = jsonObject.getString("username");
            final String password = jsonObject.getString("password");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                // Login and finish are posted from the bridge thread to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PritatixUserManager.getInstance().login(activity, username, password);

                        activity.finish();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public boolean isShowGm() {
        return PlugManager.getInstance().isPlugSupport("Qiyukf") || PlugManager.getInstance().isPlugSupport("Aihelp");
    }

    @JavascriptInterface
    public void showPrivacyPolicy() {
        // The dialog needs the logged-in user's sid; without a login only a toast appears.
        if (PritatixUserManager.getInstance().isUserLogin()) {
            UserBean loginUser = PritatixUserManager.getInstance().getLoginUser();
            new PrivacyPolicyDialog().showManagePage(activity, loginUser.getSid());
        } else {
            Toast.makeText(activity,
                    ResUtil.getString(activity, "lt_no_login_msg"),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
