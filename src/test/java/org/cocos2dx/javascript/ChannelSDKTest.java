/*
 * Tests drive ChannelSDK the way the game's script does, then read what the script received
 * through ShellSupport. Each test starts a fresh game with ShellSupport.start. Login goes through
 * the account dialogs, and payment is refused until a login has happened. Each answer the script
 * gets is a line of three space-separated fields, and the last field is the JSON payload. split("
 * ", 3)[2] takes that payload and keeps any spaces inside it.
 */
package org.cocos2dx.javascript;

import static com.pritatix.sdk.SdkTestSupport.click;
import static com.pritatix.sdk.SdkTestSupport.dialogShown;
import static com.pritatix.sdk.SdkTestSupport.dialogView;
import static com.pritatix.sdk.SdkTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pritatix.sdk.activity.SdkActivity;
import com.pritatix.sdk.js.RoleInfoObject;
import com.pritatix.sdk.pay.activity.PayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {

    /** The script's login, as a player logs in to the account page: the answer the script got. */
    private static JSONObject scriptLogin(AppActivity game) throws Exception {
        // startAuth only asks for the account page, so pending main-thread work is run before
        // dialogView looks up the home dialog.
        ChannelSDK.startAuth();
        ShadowLooper.idleMainLooper();
        click(dialogView(game, "homeDialog"), "registered_login");
        View login = dialogView(game, "loginDialog");
        type(login, "username", "hero2024");
        type(login, "password", "dragon88");
        click(login, "login_submit_text");
        // The login answer arrives asynchronously, so awaitReceived polls until an authCallback
        // line exists and returns its JSON payload.
        return new JSONObject(ShellSupport.awaitReceived("authCallback").split(" ", 3)[2]);
    }

    @Test
    public void theScriptLogsInAndPays() throws Exception {
        AppActivity game = ShellSupport.start();
        // This request carries no userId and comes before any login, so it only raises a toast.
        ChannelSDK.startPay("{\"money\":\"600\",\"orderId\":\"G-9\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        JSONObject auth = scriptLogin(game);
        assertEquals("1", auth.getString("status"));
        assertEquals("10000001", auth.getString("userId"));

        // With a login and a matching userId, the pay request starts PayActivity, which is read
        // from the activity's next started intent.
        ChannelSDK.startPay("{\"userId\":\"10000001\",\"money\":\"600\",\"orderId\":\"G-9\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(PayActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScriptAsksWhetherThePlayerIsAnAdult() throws Exception {
        AppActivity game = ShellSupport.start();
        String query = "{\"action\":240100,\"name\":\"adult\"}";
        ChannelSDK.callCommonPlatform(query);
        // The result is a JSON object serialized as a string inside the outer answer, hence the
        // escaped quotes. Before login, adult answers "-1".
        assertEquals("{\"action\":240100,\"result\":\"{\\\"adult\\\":\\\"-1\\\"}\"}",
                ShellSupport.awaitReceived("240100").split(" ", 3)[2]);

        scriptLogin(game);
        ChannelSDK.callCommonPlatform(query);
        // The outer payload is parsed and its result string is compared; after login it reads "1".
        assertEquals("{\"adult\":\"1\"}", new JSONObject(ShellSupport.awaitReceived("240100").split(" ", 3)[2]).getString("result"));
    }

    @Test
    public void commonPlatformActionsAnswerTheScript() throws Exception {
        AppActivity game = ShellSupport.start();
        // An action the SDK has no handler for still answers on commonPlatformCallback, and its
        // payload carries memoFlag 100.
        ChannelSDK.callCommonPlatform("{\"action\":777,\"x\":1}");
        String echo = ShellSupport.awaitReceived("commonPlatformCallback");
        assertEquals(100, new JSONObject(echo.split(" ", 3)[2]).getInt("memoFlag"));
        // A query without an action, and actions 120100 and 110300, answer nothing. awaitReceived
        // has already drained earlier lines, so the queue must stay empty.
        ChannelSDK.callCommonPlatform("{\"noAction\":1}");
        ChannelSDK.callCommonPlatform("{\"action\":120100}");
        ChannelSDK.callCommonPlatform("{\"action\":110300,\"reportData\":\"{}\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShellSupport.received().size());

        ChannelSDK.callCommonPlatform("{\"action\":240100}");
        // A 240100 query without a name answers an error text instead of a result.
        assertTrue(ShellSupport.awaitReceived("240100").contains("name is null"));
        ChannelSDK.callCommonPlatform("{\"action\":230102}");
        // Waiting here also drains this answer, so the next await sees only the logout's line.
        ShellSupport.awaitReceived("230102");
        // logout answers through the callback the SDK last took, here quit's
        ChannelSDK.callCommonPlatform("{\"action\":230101}");
        assertTrue(ShellSupport.awaitReceived("230100").contains("\"status\":\"1\""));
        // no WeChat plug is configured: the login fails
        ChannelSDK.callCommonPlatform("{\"action\":230300}");
        assertTrue(ShellSupport.awaitReceived("authCallback").contains("\"status\":\"2\""));
        // the account centre without a login shows the login page
        ChannelSDK.callCommonPlatform("{\"action\":230200}");
        ShadowLooper.idleMainLooper();
        assertTrue(dialogShown(game, "homeDialog"));

        // 130500 opens SdkActivity, naming RoleInfoObject in the extras and passing the given
        // roleId inside the userInfo JSON.
        ChannelSDK.callCommonPlatform("{\"action\":130500,\"url\":\"http://127.0.0.1:18650/mobile/sdk/notice.html\",\"roleId\":\"r7\"}");
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(RoleInfoObject.class.getName(), page.getStringExtra("objectName"));
        assertTrue(page.getStringExtra("userInfo").contains("\"roleId\":\"r7\""));
    }

    @Test
    public void httpGetAnswersTheBodyOrAFailure() throws Exception {
        ShellSupport.start();
        ChannelSDK.callCommonPlatform("{\"action\":220100,\"url\":\"http://127.0.0.1:18650/mobile/sdk/notice.html\"}");
        JSONObject ok = new JSONObject(ShellSupport.awaitReceived("220100").split(" ", 3)[2]);
        assertEquals(1, ok.getInt("status"));
        // On success the status is 1 and content holds the fetched body.
        assertTrue(ok.getString("content").contains("notice.html"));

        int closedPort;
        // Binding to port 0 makes the system pick a free port, and the socket closes at the end of
        // the block. A request to that port is then refused unless something else binds to it in
        // between.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ChannelSDK.callCommonPlatform("{\"action\":220100,\"url\":\"http://127.0.0.1:" + closedPort + "/x\"}");
        // A failed fetch answers status 0.
        assertEquals(0, new JSONObject(ShellSupport.awaitReceived("220100").split(" ", 3)[2]).getInt("status"));
    }
}
