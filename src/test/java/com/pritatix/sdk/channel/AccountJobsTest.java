/*
 * Robolectric tests that drive the account features through the SDK's own dialogs and the local
 * test backend: saved accounts on the login page, web account pages opened in SdkActivity, the
 * bridge those pages call, logout, switch and quit, activation codes, adult and login notices, the
 * help page, and the real-name, privacy and password-leak reminders. Each test starts a fresh SDK
 * with startedSdk, taps views found by resource name, and waits for callbacks that arrive after
 * background requests. Some tests change the channel number or backend accounts, which changes the
 * dialogs shown.
 */
package com.pritatix.sdk.channel;

import static com.pritatix.sdk.SdkTestSupport.await;
import static com.pritatix.sdk.SdkTestSupport.login;
import static com.pritatix.sdk.SdkTestSupport.click;
import static com.pritatix.sdk.SdkTestSupport.dialogShown;
import static com.pritatix.sdk.SdkTestSupport.dialogView;
import static com.pritatix.sdk.SdkTestSupport.type;
import static com.pritatix.sdk.SdkTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.SdkTestSupport.Callbacks;
import com.pritatix.sdk.activity.SdkActivity;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.channel.base.BaseService;
import com.pritatix.sdk.channel.pritatix.PritatixUserManager;
import com.pritatix.sdk.channel.pritatix.object.AccountObject;
import com.pritatix.sdk.util.DbUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Reads a private field declared on the object's own runtime class; a field inherited from a
     * superclass is not found this way, which is why channel goes through setField with
     * BaseService.
     */
    private static Object field(Object obj, String name) throws Exception {
        java.lang.reflect.Field field = obj.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    /**
     * Changing the channel number changes which pages and reminders the SDK picks for the rest of
     * the test.
     */
    private static void channel(String channelNo) throws Exception {
        SdkTestSupport.setField(PritatixSDK.getInstance(), BaseService.class, "mChannelNo", channelNo);
    }

    @Test
    public void savedAccountsFillTheLoginPageAndCanBeDeleted() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        // Logging in and then out leaves hero2024 saved in the local account database, which the
        // next login page lists.
        login(activity, callbacks, "hero2024", "dragon88");
        PritatixSDK.getInstance().logout(callbacks);
        ShadowLooper.idleMainLooper();

        SdkTestSupport.allowLoginAgain();
        PritatixSDK.getInstance().login(callbacks);
        click(dialogView(activity, "homeDialog"), "registered_login");
        View login = dialogView(activity, "loginDialog");
        // The push button opens a popup of saved accounts; the popup is reached through private
        // fields of the service's login dialog.
        click(login, "push");
        PopupWindow popup = (PopupWindow) field(field(PritatixSDK.getInstance(), "mLoginDialog"), "mPopupWindow");
        ListView list = view(popup.getContentView(), "listView1");
        // Only the single account logged in so far is saved.
        assertEquals(1, list.getAdapter().getCount());
        // Picking a row fills in both the name and the saved password.
        shadowOf(list).performItemClick(0);
        assertEquals("hero2024", ((EditText) view(login, "username")).getText().toString());
        assertEquals("dragon88", ((EditText) view(login, "password")).getText().toString());

        // The row view is built from the adapter to reach its delete button, and the account is
        // removed only after the alert is confirmed.
        View row = list.getAdapter().getView(0, null, list);
        click(row, "user_del");
        click(dialogView(activity, "alertDialog"), "btn_positive");
        assertNull(DbUtil.defaultDB().queryByUsername(activity, "hero2024"));
    }

    @Test
    public void accountPagesOpenTheAccountServerInSdkActivity() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        // With null callbacks, register, find-password and protocol each still start one
        // SdkActivity page.
        PritatixSDK.getInstance().register(null);
        PritatixSDK.getInstance().findPwd(null);
        PritatixSDK.getInstance().protocol(null);
        // On channel 310002 register opens the overseas page instead; the channel then switches to
        // 100001 before the account centre is tried.
        channel("310002");
        PritatixSDK.getInstance().register(null);
        channel("100001");
        // the account centre needs a login: without one it logs out and shows the home page
        PritatixSDK.getInstance().accountCenter(callbacks);
        ShadowLooper.idleMainLooper();
        // Exactly one logout callback, and this accountCenter call starts no page.
        assertEquals(1, callbacks.logout.size());
        assertTrue(dialogShown(activity, "homeDialog"));
        login(activity, callbacks, "hero2024", "dragon88");
        // Only this call, made after login, starts the account centre page.
        PritatixSDK.getInstance().accountCenter(callbacks);

        List<String> urls = new ArrayList<>();
        Intent intent;
        // Every started page must be SdkActivity with AccountObject as its bridge; the backend
        // base URL is stripped so only page paths are compared.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            assertEquals(SdkActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(AccountObject.class.getName(), intent.getStringExtra("objectName"));
            urls.add(intent.getStringExtra("url").replace("http://127.0.0.1:18650/mobile/sdk/", ""));
        }
        // the most recently started first
        assertEquals(List.of("account_center.html", "oversea/register.html", "protocol.html", "find_password.html",
                "register.html"), urls);
    }

    @Test
    public void thePageBridgeDoesWhatThePageAsks() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        login(activity, callbacks, "hero2024", "dragon88");
        // The bridge is built by hand around the logged-in user, with a WebView of its own.
        UserBean user = PritatixUserManager.getInstance().getLoginUser();
        // the bridge lives in the page's own activity
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AccountObject bridge = new AccountObject(page, new WebView(page), user);

        // Both values come from the logged-in user's data held by the bridge.
        assertEquals("1", bridge.getBindPhoneStatus());
        assertEquals("13800000000", bridge.getBindPhoneNumber());

        // The privacy dialog opens on the page activity, not on the game activity.
        bridge.showPrivacyPolicy();
        assertTrue(dialogView(page, "privacyDialog") != null);

        // a page that registered an account logs it in
        bridge.registerResult("{\"username\":\"younghero\",\"password\":\"sword123\"}");
        // The second login callback carries the registered name, and the page activity is
        // finishing.
        await("registered login", () -> callbacks.login.size() == 2);
        assertEquals("younghero", callbacks.lastLogin().getString("userName"));
        assertTrue(page.isFinishing());

        // an upgraded guest logs out to sign in again
        bridge.bindResult(true);
        ShadowLooper.idleMainLooper();
        // The logout reaches the game's callbacks as well as clearing the SDK's login state.
        assertEquals(1, callbacks.logout.size());
        assertFalse(PritatixUserManager.getInstance().isUserLogin());

        // Switching account logs out again and brings back the home dialog on the game activity.
        bridge.switchAccount();
        ShadowLooper.idleMainLooper();
        assertEquals(2, callbacks.logout.size());
        assertTrue(dialogShown(activity, "homeDialog"));

        // real-name done: the page's user logs in again by its token
        bridge.realNameAuthSuccess("ok");
        await("relogin", () -> callbacks.login.size() == 3);
        // Status 1 marks a successful login in these callback results.
        assertEquals("1", callbacks.lastLogin().getString("status"));
    }

    @Test
    public void logoutSwitchAndQuitAnswerTheGame() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        login(activity, callbacks, "hero2024", "dragon88");
        // logout answers true at once, while its callback runs on the main looper, hence the idle
        // before reading it.
        assertTrue(PritatixSDK.getInstance().logout(callbacks));
        ShadowLooper.idleMainLooper();
        JSONObject logout = new JSONObject(callbacks.logout.get(0));
        assertEquals("1", logout.getString("status"));
        assertEquals("注销成功", logout.getString("memo"));
        assertFalse(PritatixUserManager.getInstance().isUserLogin());

        // switchAccount sends a logout callback even with no one logged in, then shows the home
        // dialog.
        PritatixSDK.getInstance().switchAccount(callbacks);
        ShadowLooper.idleMainLooper();
        assertEquals(2, callbacks.logout.size());
        assertTrue(dialogShown(activity, "homeDialog"));

        // quit likewise returns true and reports through quitCallBack.
        assertTrue(PritatixSDK.getInstance().quit(callbacks));
        ShadowLooper.idleMainLooper();
        assertEquals("退出成功", new JSONObject(callbacks.quit.get(0)).getString("memo"));
    }

    @Test
    public void activationCodeDialog() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        login(activity, callbacks, "newcomer", "shield77");
        // the server asks this account for an activation code: status 9
        assertEquals("9", callbacks.lastLogin().getString("status"));

        PritatixSDK.getInstance().activate(callbacks);
        View page = dialogView(activity, "activateDialog");
        // An empty code is refused at once with a toast, while a wrong code needs the server's
        // reply, hence the wait that follows.
        click(page, "common_submit");
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        type(page, "activate_edit", "NO-SUCH-CODE");
        click(page, "common_submit");
        await("refused", () -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));

        // A valid code completes the pending login: a second callback, now with status 1.
        type(page, "activate_edit", "DG2-ACT-0001");
        click(page, "common_submit");
        await("activated", () -> callbacks.login.size() == 2);
        assertEquals("1", callbacks.lastLogin().getString("status"));
        assertEquals("newcomer", callbacks.lastLogin().getString("userName"));

        // the next login is the saved account's auto login, with the token the activation answered
        SdkTestSupport.allowLoginAgain();
        // No dialog is tapped here; the third callback comes from the saved account alone.
        PritatixSDK.getInstance().login(callbacks);
        await("auto login", () -> callbacks.login.size() == 3);
        assertEquals("1", callbacks.lastLogin().getString("status"));
        assertEquals("newcomer", callbacks.lastLogin().getString("userName"));
    }

    @Test
    public void adultQueryLoginNotifyAndHelpPage() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        List<String> adult = new ArrayList<>();
        login(activity, callbacks, "younghero", "sword123");
        // The query answers asynchronously through the given listener, which receives the JSON
        // with adult 0 for younghero.
        PritatixSDK.getInstance().getChannelExtInfo("adult", "adult", adult::add);
        await("adult", () -> adult.size() == 1);
        assertEquals(List.of("{\"adult\":\"0\"}"), adult);

        // Text that is not JSON becomes a login callback with status -3 instead of an exception.
        PritatixSDK.getInstance().loginNotify("not json");
        ShadowLooper.idleMainLooper();
        assertEquals("-3", callbacks.lastLogin().getString("status"));
        // A JSON notice with username, sid and status is passed on to the game as a login for that
        // user.
        PritatixSDK.getInstance().loginNotify("{\"username\":\"younghero\",\"sid\":\"10000002\",\"status\":\"1\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("younghero", callbacks.lastLogin().getString("userName"));

        // The help page is the telDialog, whose telNum view shows the service phone number.
        PritatixSDK.getInstance().showHelpPage();
        assertEquals("400-820-0000", ((android.widget.TextView) view(dialogView(activity, "telDialog"), "telNum")).getText().toString());
    }

    @Test
    public void realNameAndPrivacyRemindersOnTheirChannels() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        // On channel 110001 an account without real-name data sees the reminder before any login
        // callback.
        channel("110001");
        SdkTestSupport.submitLogin(activity, callbacks, "newcomer", "shield77");
        // not real-named: the reminder comes first, and skipping it logs in
        View remind = dialogView(activity, "alertDialog");
        assertEquals("根据国家规定，游戏用户需进行实名认证",
                ((android.widget.TextView) view(remind, "alertdialog_message")).getText().toString());
        // The negative button skips verification, and the login then completes.
        click(remind, "btn_negative");
        await("login", () -> callbacks.login.size() == 1);

        // on 310002 a player agrees to the privacy policy before the login completes, once
        channel("310002");
        PritatixSDK.getInstance().logout(callbacks);
        SdkTestSupport.submitLogin(activity, callbacks, "hero2024", "dragon88");
        View privacy = dialogView(activity, "privacyDialog");
        // While the privacy dialog is open, the second login has not yet reached the game.
        assertEquals(1, callbacks.login.size());
        click(privacy, "btn_positive");
        await("consented login", () -> callbacks.login.size() == 2);
        // Consent is kept per sid: valid for 10000001, which just agreed, and not for 10000002.
        UserBean again = new UserBean();
        again.setSid("10000001");
        assertTrue(PritatixUserManager.getInstance().isPrivacyPolicyValid(again));
        UserBean other = new UserBean();
        other.setSid("10000002");
        assertFalse(PritatixUserManager.getInstance().isPrivacyPolicyValid(other));
    }

    @Test
    public void passwordLeakReminderCountsItsWarnings() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        // Edits the shared backend record in place, setting a future warning end date and a
        // nine-digit registTime; the finally block restores both so later tests see the original
        // account.
        com.pritatix.backend.BackEnd.Account young = BackEndAccess.account("younghero");
        String registTime = young.registTime;
        young.warnEndDate = "2099-01-01";
        young.registTime = "123456789";
        try {
            login(activity, callbacks, "younghero", "sword123");
        } finally {
            young.warnEndDate = null;
            young.registTime = registTime;
        }
        // a registration time shorter than ten digits is not passed on
        assertTrue(callbacks.lastLogin().isNull("registTime"));
        // The warning appears after login as a one-button alert.
        View leak = dialogView(activity, "alertDialog");
        assertEquals("您的密码存在泄露风险，请尽快修改密码",
                ((android.widget.TextView) view(leak, "alertdialog_message")).getText().toString());
        click(leak, "btn_single");
        // Dismissing it raises the saved account's warning count to 1.
        assertEquals("1", DbUtil.defaultDB().queryByUsername(activity, "younghero").getWarnCount());
    }
}
