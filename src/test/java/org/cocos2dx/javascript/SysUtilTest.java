/*
 * Tests check what SysUtil answers the script about the device and the app, after
 * ShellSupport.start has built the game with phone and storage permissions granted. The
 * preference, file, clipboard, link, installed-app, screenshot and immersive-UI calls are checked
 * through Robolectric shadows. Offline notifications are checked by scheduling one, firing the
 * alarm's intent into NotifyServiceMarket, and cancelling it by its notifyId.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.view.View;

import org.cocos2dx.javascript.service.NotifyServiceMarket;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SysUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deviceAndAppFacts() throws Exception {
        AppActivity game = ShellSupport.start();
        assertEquals("com.taojin.dungeon2", SysUtil.getPackageName());
        assertEquals("1.0.2", SysUtil.getVersionName());
        assertEquals("2", SysUtil.getVersionCode());
        assertEquals(35, SysUtil.getSystemVersionCode());
        // Robolectric reports its device model as "robolectric".
        assertEquals("robolectric", new JSONObject(SysUtil.getPhoneModel()).getString("model"));
        assertTrue(new JSONObject(SysUtil.getDisplayInfo()).getInt("screenWidth") > 0);
        assertTrue(new JSONObject(SysUtil.getRAMInfo()).has("availableRAM"));
        assertTrue(new JSONObject(SysUtil.getROMInfo()).has("totalROM"));
        assertTrue(new JSONObject(SysUtil.getSDCardInfo()).has("availableSDCard"));
        // The IMEI answers empty even with the phone permission granted.
        assertEquals("", SysUtil.getIMEI());
        assertFalse(SysUtil.getCountryCode().isEmpty());
        assertFalse(SysUtil.getLanguageCode().isEmpty());
        assertEquals("dungeon2", SysUtil.getPritatixProperties("game"));
        // An empty key answers an empty string.
        assertEquals("", SysUtil.getPritatixProperties(""));
        assertTrue(new JSONObject(SysUtil.getPritatixDeviceInfo()).has("model"));
        assertEquals(1, SysUtil.isVideoAdLoaded(1));
        assertEquals(0, SysUtil.isVideoAdLoaded(4));
        // no Wi-Fi connection: the address of a local interface
        assertEquals(SysUtil.getLocalIpAddress(), SysUtil.getDevicesIP());

        // without the phone permission the IMEI is asked for and answers empty
        shadowOf(game.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // After the permission is denied, getIMEI still answers empty and asks for the permission
        // with request code 51.
        assertEquals("", SysUtil.getIMEI());
        assertEquals(51, shadowOf(game).getLastRequestedPermission().requestCode);
    }

    @Test
    public void preferencesFilesClipboardAndLinks() throws Exception {
        AppActivity game = ShellSupport.start();
        assertEquals(1, SysUtil.savePreferences("{\"fileName\":\"save\",\"key\":\"stage\",\"value\":\"7\"}"));
        assertEquals("7", SysUtil.getPreferences("{\"fileName\":\"save\",\"key\":\"stage\"}"));
        // An empty value is refused with 0.
        assertEquals(0, SysUtil.savePreferences("{\"fileName\":\"save\",\"key\":\"stage\",\"value\":\"\"}"));
        assertEquals(0, SysUtil.savePreferences("not json"));
        // A query without a key answers an empty string.
        assertEquals("", SysUtil.getPreferences("{\"fileName\":\"save\"}"));

        File from = folder.newFile("a.txt");
        Files.write(from.toPath(), "stage 7".getBytes());
        String to = new File(folder.getRoot(), "c.txt").getPath();
        // copyFile answers the target path after writing the copy.
        assertEquals(to, SysUtil.copyFile("{\"filePath\":\"" + from + "\",\"targetPath\":\"" + to + "\"}"));
        assertEquals("stage 7", new String(Files.readAllBytes(new File(to).toPath())));

        SysUtil.transContentToClipboard("invite-42");
        SysUtil.getContentFromClipboard();
        ShadowLooper.idleMainLooper();
        // The clipboard is read back asynchronously: the text arrives on
        // getContentFromClipboardCallback once main-thread work has run.
        assertTrue(ShellSupport.received().contains("nativeSysUtilCallback getContentFromClipboardCallback invite-42"));

        SysUtil.hyperLink("http://127.0.0.1:18650/mobile/sdk/notice.html");
        // The link is started from the application, not the activity, so its shadow is read.
        assertEquals(Intent.ACTION_VIEW, shadowOf(game.getApplication()).getNextStartedActivity().getAction());
        assertEquals(1, SysUtil.goAppComment("com.market.app"));
        Intent market = shadowOf(game).getNextStartedActivity();
        // goAppComment builds a market details link from this app's own package id and routes it
        // to the store package given.
        assertEquals("market://details?id=com.taojin.dungeon2", market.getDataString());
        assertEquals("com.market.app", market.getPackage());

        assertEquals(0, SysUtil.hasInstalledApp("com.tencent.mm"));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);
        // Installing the package through the package-manager shadow changes the answer from 0 to
        // 1.
        assertEquals(1, SysUtil.hasInstalledApp("com.tencent.mm"));
        JSONArray running = new JSONArray(SysUtil.getRunningAppInfo());
        // The first running app listed is this game.
        assertEquals("com.taojin.dungeon2", running.getJSONObject(0).getString("name"));

        String shot = SysUtil.screenShot();
        assertTrue(shot.endsWith(".jpg"));
        // The answer is the path of a JPEG that decodes to a bitmap.
        assertTrue(BitmapFactory.decodeFile(shot) != null);

        SysUtil.hideTitleBarAndNavigationUi();
        ShadowLooper.idleMainLooper();
        // After main-thread work runs, the decor view has the immersive-sticky flag.
        assertTrue((game.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void offlineNotificationsAreScheduledShownAndCancelled() throws Exception {
        ShellSupport.start();
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SysUtil.sendOfflineNotify("{\"delaySecond\":0,\"content\":\"c\",\"title\":\"t\",\"ticker\":\"k\",\"notifyId\":\"1\",\"from\":\"market\"}");
        // A delay of 0 schedules no alarm.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        long before = System.currentTimeMillis();
        SysUtil.sendOfflineNotify("{\"delaySecond\":60,\"content\":\"Crops are ripe\",\"title\":\"Manor\",\"ticker\":\"k\",\"notifyId\":\"1\",\"from\":\"market\"}");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The delay is in seconds: 60 s is 60_000 ms after a time taken before the call.
        assertTrue(alarm.triggerAtTime >= before + 60_000);

        // the alarm fires: the service it names shows the notification
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotifyServiceMarket.class.getName(), fired.getComponent().getClassName());
        Robolectric.buildService(NotifyServiceMarket.class, fired).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        // The notification is looked up by the tag "market" and NotifyUtil.NOTIFY_ID, and
        // "android.text" is the platform's content-text extra.
        assertEquals("Crops are ripe", shadowOf(notifications).getNotification("market", NotifyUtil.NOTIFY_ID)
                .extras.getString("android.text"));

        SysUtil.cancleNotifyById("1");
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // Cancelling by notifyId "1" removes both the pending alarm and the shown notification.
        assertEquals(0, shadowOf(notifications).size());
    }
}
