/*
 * Drives account login through the home dialog, the login dialog, saved-token auto login and
 * cancellation. Results are read from the JSON objects collected by SdkTestSupport.Callbacks and
 * from Robolectric's latest toast and dialog. Login replies arrive asynchronously, so each step
 * waits with await before it asserts. The status string carries the outcome: "1" for success, "2"
 * for cancel, and codes from the server such as "10002" and "10004" for refusals.
 */
package com.pritatix.sdk.channel;

import static com.pritatix.sdk.SdkTestSupport.await;
import static com.pritatix.sdk.SdkTestSupport.login;
import static com.pritatix.sdk.SdkTestSupport.click;
import static com.pritatix.sdk.SdkTestSupport.dialogView;
import static com.pritatix.sdk.SdkTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.SdkTestSupport.Callbacks;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.channel.pritatix.PritatixUserManager;
import com.pritatix.sdk.channel.pritatix.view.WelcomeBar;
import com.pritatix.sdk.util.DbUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void accountLoginFromTheHomePage() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        PritatixSDK.getInstance().login(callbacks);
        View home = dialogView(activity, "homeDialog");
        click(home, "registered_login");
        View login = dialogView(activity, "loginDialog");

        // Submitting with both fields empty is refused locally with a toast and reports nothing to
        // the callbacks, which is why the count after the correct password is 2, not 3.
        click(login, "login_submit_text");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, "username", "hero2024");
        type(login, "password", "wrong");
        click(login, "login_submit_text");
        // A wrong password does reach the callbacks, as status 10002, so this refusal is the first
        // entry and the successful login the second.
        await("wrong password", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10002", callbacks.lastLogin().getString("status"));

        type(login, "password", "dragon88");
        click(login, "login_submit_text");
        await("login", () -> callbacks.login.size() == 2);
        JSONObject result = callbacks.lastLogin();
        assertEquals("1", result.getString("status"));
        // userId, userName and registTime come from the back end's hero2024 account, and each is
        // returned as a string.
        assertEquals("10000001", result.getString("userId"));
        assertEquals("hero2024", result.getString("userName"));
        assertEquals("1600000000", result.getString("registTime"));
        // isNull is true for a missing key as well as for JSON null, so either form passes for a
        // non-guest account.
        assertTrue(result.isNull("isGuest"));
        assertTrue(PritatixUserManager.getInstance().isUserLogin());
        // A successful login also stores the account in the local database, keyed by username.
        assertNotNull(DbUtil.defaultDB().queryByUsername(activity, "hero2024"));
        // The welcome bar is a Dialog subclass and the last dialog shown after login, so the
        // latest dialog is taken to be it.
        Dialog bar = ShadowDialog.getLatestDialog();
        assertTrue(bar instanceof WelcomeBar);
        assertEquals("欢迎回来，hero2024",
                ((android.widget.TextView) SdkTestSupport.view(bar.findViewById(android.R.id.content), "welcome_text")).getText().toString());
    }

    @Test
    public void autoLoginChecksTheSavedToken() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        // The login helper drives the whole dialog flow. After logout, the game's immediate login
        // call falls inside the one-second guard and is dropped, so allowLoginAgain has to clear
        // the guard before each further login.
        login(activity, callbacks, "hero2024", "dragon88");
        PritatixSDK.getInstance().logout(callbacks);
        // the game's login again within a second of the last one is ignored
        PritatixSDK.getInstance().login(callbacks);
        SdkTestSupport.allowLoginAgain();
        login(activity, callbacks, "hero2024", "dragon88");

        SdkTestSupport.allowLoginAgain();
        // No dialog is touched here: with a saved token, login completes by itself, and this third
        // callback comes from auto login.
        PritatixSDK.getInstance().login(callbacks);
        await("auto login", () -> callbacks.login.size() == 3);
        assertEquals("1", callbacks.lastLogin().getString("status"));
        assertEquals("hero2024", callbacks.lastLogin().getString("userName"));

        // a token the server no longer knows sends the player back to the home page
        BackEndAccess.account("hero2024").token = "expired";
        SdkTestSupport.allowLoginAgain();
        PritatixSDK.getInstance().login(callbacks);
        // The refusal is reported as status 10004 with a toast, and the home dialog is shown again
        // so the player can log in by hand.
        await("refused", () -> callbacks.login.size() == 4);
        assertEquals("10004", callbacks.lastLogin().getString("status"));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(SdkTestSupport.dialogShown(activity, "homeDialog"));
    }

    @Test
    public void cancelOnTheHomePageReportsStatusTwo() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        PritatixSDK.getInstance().login(callbacks);
        // ltclose is the home page's close control; closing reports a cancel through the same
        // login callback, with status "2" and a memo.
        click(dialogView(activity, "homeDialog"), "ltclose");
        await("cancel", () -> callbacks.login.size() == 1);
        assertEquals("2", callbacks.lastLogin().getString("status"));
        assertEquals("登录取消", callbacks.lastLogin().getString("memo"));
    }
}
