/*
 * Covers the payment flow. PritatixSDK.pay checks the login and starts PayActivity. The player
 * picks a pay way by its view tag and confirms, the order goes to the back end, and the result
 * page's confirm or back key reports a JSON result to the game's pay callback. Helpers build a
 * logged-in game, open PayActivity from the intent pay started, choose a way, read the result text
 * and fetch the back end's last stored order. Each pay way's outcome is set from the test: PayTask
 * answers, UnionPay's activity result, an installed package for wechat, or direct calls on the web
 * page's JavaScript bridge.
 */
package com.pritatix.sdk.pay;

import static com.pritatix.sdk.SdkTestSupport.await;
import static com.pritatix.sdk.SdkTestSupport.click;
import static com.pritatix.sdk.SdkTestSupport.dialogView;
import static com.pritatix.sdk.SdkTestSupport.login;
import static com.pritatix.sdk.SdkTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pritatix.backend.BackEnd;
import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.SdkTestSupport.Callbacks;
import com.pritatix.sdk.pay.activity.PayActivity;
import com.pritatix.sdk.pay.object.PayObject;
import com.pritatix.sdk.pay.object.PayResultObject;
import com.pritatix.sdk.plug.Kochava;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The order the game passes to pay. money is in hundredths, so 600 shows as 6.0元 and comes
     * back as 600. roleName holds a space and extInfo an ampersand, so the tests can check that
     * both reach the back end unchanged.
     */
    static final String ORDER = "{\"userId\":\"10000001\",\"roleId\":\"r1\",\"roleName\":\"勇者 一号\",\"money\":\"600\","
            + "\"orderId\":\"G-1\",\"zoneId\":\"一区\",\"notifyUri\":\"http://127.0.0.1/notify\",\"extInfo\":\"x&y\","
            + "\"productName\":\"60元宝\",\"productId\":\"p60\"}";

    static Activity loggedIn(Callbacks callbacks) throws Exception {
        Activity game = SdkTestSupport.startedSdk();
        login(game, callbacks, "hero2024", "dragon88");
        return game;
    }

    /**
     * pay does not build the page itself: it starts PayActivity from the game activity, so the
     * helper takes that recorded intent and builds the activity from it.
     */
    static PayActivity openPay(Activity game, Callbacks callbacks, String order) {
        PritatixSDK.getInstance().pay(order, callbacks);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Each pay way is a view tagged with its name; clicking it selects the way, and pay_confirm
     * then submits the order.
     */
    static void choose(PayActivity pay, String way) {
        content(pay).findViewWithTag(way).performClick();
        click(content(pay), "pay_confirm");
    }

    static String resultText(PayActivity pay) throws InterruptedException {
        // The result page appears only after the order request and the payment answer return, so
        // the helper waits for result_text to exist.
        await("result page", () -> view(content(pay), "result_text") != null);
        return ((TextView) view(content(pay), "result_text")).getText().toString();
    }

    /**
     * The loop keeps only the entry the map yields last. It returns null when the back end holds
     * no orders.
     */
    static Map<String, String> lastOrder() throws Exception {
        Map<String, Map<String, String>> orders = BackEnd.start().orders();
        Map<String, String> last = null;
        for (Map<String, String> order : orders.values()) {
            last = order;
        }
        return last;
    }

    @Test
    public void alipayIsUnpaidUnlessTheTestSaysPaid() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = loggedIn(callbacks);
        // Attaching the Kochava plug lets the paid run below check the event that plug records.
        SdkTestSupport.plugs(game, "Kochava");
        PayActivity pay = openPay(game, callbacks, ORDER);
        // 600 hundredths is shown as 6.0元, and zoneId is shown as given.
        assertEquals("6.0元", ((TextView) view(content(pay), "pay_money")).getText().toString());
        assertEquals("一区", ((TextView) view(content(pay), "pay_area")).getText().toString());
        choose(pay, "alipay");
        assertEquals("用户中途取消", resultText(pay));
        assertEquals("勇者 一号", lastOrder().get("roleName"));
        assertEquals("x&y", lastOrder().get("extInfo"));
        // Confirming the result page reports the outcome as status "2", with the page's message as
        // resultMsg.
        click(content(pay), "confirm_result");
        await("fail callback", () -> callbacks.pay.size() == 1);
        JSONObject failed = new JSONObject(callbacks.pay.get(0));
        assertEquals("2", failed.getString("status"));
        assertEquals("用户中途取消", failed.getString("resultMsg"));

        // Events from the unpaid run are cleared, so index 0 below is the paid event.
        Kochava.EVENTS.clear();
        // The next PayTask answer is 9000, which PayActivity shows as paid.
        PayTask.answerNextPay("9000");
        pay = openPay(game, callbacks, ORDER);
        choose(pay, "alipay");
        assertEquals("支付成功", resultText(pay));
        click(content(pay), "confirm_result");
        await("paid callback", () -> callbacks.pay.size() == 2);
        JSONObject paid = new JSONObject(callbacks.pay.get(1));
        assertEquals("1", paid.getString("status"));
        // pritatixNo is the back end's order number with the PX prefix, the same number the H5
        // page URL carries in the wechat test.
        assertTrue(paid.getString("pritatixNo").startsWith("PX"));
        assertEquals("600", paid.getString("money"));
        // the monitor plugs hear of the payment with what was bought
        assertTrue(Kochava.EVENTS.get(0).contains("\"productId\":\"p60\""));
    }

    @Test
    public void unionPayAnswersThroughTheActivityResult() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = loggedIn(callbacks);
        PayActivity pay = openPay(game, callbacks, ORDER);
        choose(pay, "unionpay");
        // UnionPay's page is started for a result. The test builds that activity and passes its
        // result code and intent back to PayActivity, which shows a cancel.
        await("union pay page", () -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        Activity union = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, started.intent).setup().get();
        shadowOf(pay).receiveResult(started.intent, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        assertEquals("支付已取消", resultText(pay));
        // back reports the outcome shown, as the confirm does
        pay.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        await("callback", () -> callbacks.pay.size() == 1);
        assertEquals("支付已取消", new JSONObject(callbacks.pay.get(0)).getString("resultMsg"));
    }

    @Test
    public void wechatNeedsTheAppThenOpensTheH5Page() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = loggedIn(callbacks);
        PayActivity pay = openPay(game, callbacks, ORDER);
        choose(pay, "wechatpay");
        // Without the app installed, choosing wechatpay ends in a toast and no page opens.
        assertEquals("请安装微信后重试！", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package name the wechat check looks for in Robolectric's package manager
        // lets the same choice go on to the H5 page.
        shadowOf(game.getPackageManager()).installPackage(wechat);
        choose(pay, "wechatpay");
        await("h5 page", () -> pay.getWebView() != null && shadowOf(pay.getWebView()).getLastLoadedUrl() != null);
        // The H5 page URL carries the PX order number, and the order is stored with chargeChannel
        // 3.
        assertTrue(shadowOf(pay.getWebView()).getLastLoadedUrl().startsWith("http://127.0.0.1:18650/pay/h5/PX"));
        assertEquals("3", lastOrder().get("chargeChannel"));
    }

    @Test
    public void theWebPayPageChoosesHuabeiThroughItsBridge() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = loggedIn(callbacks);
        // A leading pageMode of web switches PayActivity to a web page that is driven through the
        // jsObject bridge.
        PayActivity pay = openPay(game, callbacks, ORDER.replace("{", "{\"pageMode\":\"web\","));
        WebView web = view(content(pay), "webview");
        assertEquals("http://127.0.0.1:18650/mobile/sdk/Recharge.html", shadowOf(web).getLastLoadedUrl());
        // The test takes the bridge object the page would call from the WebView and calls its
        // methods directly.
        PayObject bridge = (PayObject) shadowOf(web).getJavascriptInterface("jsObject");
        assertEquals("6.0", bridge.getMoney());
        assertEquals("hero2024", bridge.getUsername());
        assertTrue(bridge.showGameArea());
        // Counting orders first lets the double confirm below be shown to create exactly one
        // order.
        int ordersBefore = BackEnd.start().orders().size();
        bridge.choosePayWay("huabei");
        bridge.sureOrder();
        // a second confirm while the first order is paying is ignored
        bridge.sureOrder();
        assertEquals("用户中途取消", resultText(pay));
        // The bridge's huabei choice is sent to the back end as payType pcredit.
        assertEquals("pcredit", lastOrder().get("payType"));
        assertEquals(ordersBefore + 1, BackEnd.start().orders().size());

        PayResultObject result = new PayResultObject(pay, false, "failed");
        // PayResultObject builds the page's label text. The test compares only its length with a
        // known JSON of three labels.
        assertEquals("{\"success\":\"成功\",\"fail\":\"失败\",\"close\":\"关闭\"}".length(), result.getString().length());
        // close reports the result given to the constructor, here a failure with message failed,
        // and finishes PayActivity.
        result.close();
        await("callback", () -> callbacks.pay.size() == 1);
        assertEquals("failed", new JSONObject(callbacks.pay.get(0)).getString("resultMsg"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aWebPayPageThatFailsToLoadReportsTheFailure() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = loggedIn(callbacks);
        PayActivity pay = openPay(game, callbacks, ORDER.replace("{", "{\"pageMode\":\"web\","));
        WebView web = view(content(pay), "webview");
        // This simulates a host lookup failure on the loaded URL. The client's error handler then
        // reports a failed pay and finishes the activity.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline",
                shadowOf(web).getLastLoadedUrl());
        await("callback", () -> callbacks.pay.size() == 1);
        assertEquals("页面加载失败", new JSONObject(callbacks.pay.get(0)).getString("resultMsg"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payNeedsALoginAndASignTheServerAccepts() throws Exception {
        Activity game = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        // Without a login, pay only shows a toast, and no activity is started.
        PritatixSDK.getInstance().pay(ORDER, callbacks);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(game).getNextStartedActivity());

        login(game, callbacks, "hero2024", "dragon88");
        PayActivity pay = openPay(game, callbacks, ORDER);
        // Replacing sign in the pending pay info after the page opens makes the back end refuse
        // the order, and its code appears in the result text.
        PritatixPay.getInstance().getPayInfo().put("sign", "forged");
        choose(pay, "alipay");
        assertEquals("签名错误10040", resultText(pay));
    }

    @Test
    public void overseasOrdersTravelAsOneJsonField() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = loggedIn(callbacks);
        // With channel 310002 the order travels as one JSON field, yet the back end's stored order
        // still exposes channelNo, memo and roleName separately.
        SdkTestSupport.setField(com.pritatix.sdk.SdkConfigManager.getInstanse(), com.pritatix.sdk.SdkConfigManager.class,
                "mChannelNo", "310002");
        PayActivity pay = openPay(game, callbacks, ORDER);
        choose(pay, "alipay");
        // This only waits for the result page; the test checks the stored order, not the payment
        // outcome.
        resultText(pay);
        assertEquals("310002", lastOrder().get("channelNo"));
        assertEquals("2", lastOrder().get("memo"));
        assertEquals("勇者 一号", lastOrder().get("roleName"));
    }

    @Test
    public void goldIngotOrdersUseTheNewAnswerForm() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = loggedIn(callbacks);
        PayActivity pay = openPay(game, callbacks, ORDER);
        // isJys selects the newer answer form. With 9000 the page shows paid, and the order is
        // stored with payType 1.
        PritatixPay.getInstance().getPayInfo().put("isJys", true);
        PayTask.answerNextPay("9000");
        choose(pay, "alipay");
        assertEquals("支付成功", resultText(pay));
        assertEquals("1", lastOrder().get("payType"));
    }

    @Test
    public void guestsAndUnverifiedAccountsOn110001GetTheReminderPayLevelDecides() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = SdkTestSupport.startedSdk();
        // On channel 110001, a verified account such as hero2024 still goes straight to
        // PayActivity.
        SdkTestSupport.setField(PritatixSDK.getInstance(), com.pritatix.sdk.channel.base.BaseService.class, "mChannelNo", "110001");
        login(game, callbacks, "hero2024", "dragon88");
        PritatixSDK.getInstance().pay(ORDER, callbacks);
        assertEquals(PayActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        PritatixSDK.getInstance().logout(callbacks);
        // Runs the main-thread work that logout posted before the next login is driven.
        ShadowLooper.idleMainLooper();
        // newcomer's login brings up an alertDialog, and its negative button completes the login.
        SdkTestSupport.submitLogin(game, callbacks, "newcomer", "shield77");
        click(dialogView(game, "alertDialog"), "btn_negative");
        await("login", () -> callbacks.login.size() == 2);
        PritatixSDK.getInstance().pay(ORDER, callbacks);
        // For this account, pay shows the real-name reminder instead of PayActivity. Its negative
        // button refuses the pay with a 支付失败 callback.
        View remind = dialogView(game, "alertDialog");
        assertEquals("根据国家规定，游戏用户需进行实名认证",
                ((TextView) view(remind, "alertdialog_message")).getText().toString());
        click(remind, "btn_negative");
        await("pay refused", () -> callbacks.pay.size() == 1);
        assertEquals("支付失败", new JSONObject(callbacks.pay.get(0)).getString("resultMsg"));
    }

    @Test
    public void aGameThatChargesForLoginRunsPayLogin() throws Exception {
        Callbacks callbacks = new Callbacks();
        Activity game = SdkTestSupport.startedSdk();
        BackEnd.Game dungeon = BackEnd.start().data.games.get("dungeon2");
        // Setting payLogin on dungeon2 makes the back end charge that game's logins. The finally
        // restores null so that later tests log in normally even if a step here fails.
        dungeon.payLogin = Map.of("amount", "600", "msg", "1");
        try {
            SdkTestSupport.submitLogin(game, callbacks, "hero2024", "dragon88");
            // btn_positive agrees to pay, which starts PayActivity for the login charge.
            click(dialogView(game, "alertDialog"), "btn_positive");
        } finally {
            dungeon.payLogin = null;
        }
        Intent intent = shadowOf(game).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        choose(pay, "alipay");
        assertEquals("用户中途取消", resultText(pay));
        assertEquals("hero2024", lastOrder().get("username"));
        // The login charge is stored under the account's username with payType 2.
        assertEquals("2", lastOrder().get("payType"));
        click(content(pay), "confirm_result");
        // Leaving the charge unpaid refuses the login itself, with status 10019 and a memo
        // reporting that the paid login failed.
        await("login refused", () -> callbacks.login.size() == 1);
        assertEquals("10019", callbacks.lastLogin().getString("status"));
        assertEquals("收费登录失败", callbacks.lastLogin().getString("memo"));
    }
}
