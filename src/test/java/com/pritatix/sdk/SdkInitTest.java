/*
 * Robolectric tests of SDK start-up against the local test backend: a successful init fills in the
 * service, server config, plugs and environment values, and destroy clears them, while a package
 * the server does not know leaves init unset and shows the abnormal-package dialog.
 */
package com.pritatix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.pritatix.backend.BackEnd;
import com.pritatix.sdk.channel.PritatixService;
import com.pritatix.sdk.channel.base.IChannelService;
import com.pritatix.sdk.plug.PlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Test
    public void initAsksTheConfigServerAndJoinsEveryPart() throws Exception {
        SdkTestSupport.freshSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init finishes in the background, so the flag is still false right after the call and the
        // test polls until it turns true.
        PritatixSDK.initSDK(activity, null);
        assertFalse(PritatixSDK.getInitFlag());
        SdkTestSupport.await("init", PritatixSDK::getInitFlag);

        IChannelService service = PritatixSDK.getInstance();
        assertTrue(service instanceof PritatixService);
        // mPayLevel is private and is read by reflection to check the pay level the service ended
        // up with.
        Field payLevel = PritatixService.class.getDeclaredField("mPayLevel");
        payLevel.setAccessible(true);
        assertEquals("2", payLevel.get(service));
        // The account URL points at the local test backend that freshSdk started.
        assertEquals("http://127.0.0.1:18650", SdkConfigManager.getInstanse().getAccountUrl());
        assertEquals("/login/mobile!sdkLogin.action", SdkConfigManager.getInstanse().getUrlApi("login"));
        assertNotNull(PlugManager.getInstance().getMonitorPlugs());
        assertEquals(activity.getFilesDir().getAbsolutePath(), PritatixSDK.getEnv("FilesDir"));
        assertEquals("1.0.2.0", PritatixSDK.getEnv("HotfixVersion"));
        assertEquals("dungeon2", service.getPropertiesValue("game"));

        // Asking by the name pritatix returns the very same default service object.
        assertSame(service, PritatixSDK.getInstance("pritatix"));
        // no channel service is shipped: asking for it answers null
        assertNull(PritatixSDK.getInstance("channel"));
        // destroy drops the instance and marks the old service as not initialised.
        PritatixSDK.destroy();
        assertNull(PritatixSDK.getInstance());
        assertFalse(service.isInit());
    }

    @Test
    public void aPackageTheServerRejectsShowsTheAbnormalDialogAndNoInit() throws Exception {
        BackEnd backEnd = SdkTestSupport.freshSdk();
        Map<String, BackEnd.Game> games = backEnd.data.games;
        // Removing the game makes the backend reject this package; the finally block puts it back
        // because the backend data outlives this test.
        BackEnd.Game game = games.remove("dungeon2");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PritatixSDK.initSDK(activity, null);
            // The dialog appears asynchronously, so the test waits until Robolectric has recorded
            // it.
            SdkTestSupport.await("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(com.taojin.dungeon2.R.string.lt_package_abnormal_msg),
                    org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
            assertFalse(PritatixSDK.getInitFlag());
        } finally {
            games.put("dungeon2", game);
        }
    }
}
