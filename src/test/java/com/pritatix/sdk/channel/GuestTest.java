/*
 * Drives guest play through PritatixSDK under Robolectric. fastRegister shows a reminder dialog,
 * and its negative button logs in a guest whose name PritatixUserManager keeps and writes to
 * .pritatix.data in the SDK's FilesDir. The second test writes a guest and deletes that file. It
 * then clears the manager's static _instance, so the next load must rebuild the guest from its
 * second copy, or drop both copies when neither decrypts.
 */
package com.pritatix.sdk.channel;

import static com.pritatix.sdk.SdkTestSupport.await;
import static com.pritatix.sdk.SdkTestSupport.click;
import static com.pritatix.sdk.SdkTestSupport.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.SdkTestSupport.Callbacks;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.channel.pritatix.PritatixUserManager;
import com.pritatix.sdk.util.DesUtil;
import com.pritatix.sdk.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    @Test
    public void guestPlayRegistersOnceThenLogsTheSameGuestIn() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        Callbacks callbacks = new Callbacks();
        // fastRegister does not report a login by itself: it opens the alertDialog reminder, and
        // the login callback fires only after one of its buttons is chosen.
        PritatixSDK.getInstance().fastRegister(callbacks);
        // the guest reminder offers to upgrade the account or to enter the game
        View remind = dialogView(activity, "alertDialog");
        // btn_negative is the enter-the-game choice, so this leads to a guest login rather than an
        // account upgrade.
        click(remind, "btn_negative");
        // The login reply arrives asynchronously, so await polls until the first callback is
        // recorded instead of asserting at once.
        await("guest login", () -> callbacks.login.size() == 1);
        String guest = callbacks.lastLogin().getString("userName");
        assertTrue(guest.startsWith("guest"));
        // A guest login reports isGuest as the string "1"; LoginTest checks that an account login
        // leaves it absent or null.
        assertEquals("1", callbacks.lastLogin().getString("isGuest"));
        assertEquals(guest, PritatixUserManager.getInstance().getGuestUserName());
        // The guest is checked on disk as well as in memory, because the recovery test below
        // reloads guests from these files.
        assertNotNull(FileUtil.loadData(PritatixSDK.getEnv("FilesDir"), ".pritatix.data"));

        // A second call in the same process shows the reminder again, but it reports the same
        // guest name, so the callback count reaches 2 with an equal userName.
        PritatixSDK.getInstance().fastRegister(callbacks);
        click(dialogView(activity, "alertDialog"), "btn_negative");
        await("guest login again", () -> callbacks.login.size() == 2);
        assertEquals(guest, callbacks.lastLogin().getString("userName"));
    }

    @Test
    public void guestFileIsRecoveredFromItsCopy() throws Exception {
        SdkTestSupport.startedSdk();
        UserBean guest = new UserBean();
        guest.setUsername("guest000001");
        guest.setUserpwd("cipher");
        PritatixUserManager.getInstance().saveGuestUser(guest);
        String filesDir = PritatixSDK.getEnv("FilesDir");
        // Deleting the first file after saving leaves only the second copy for the reload below to
        // find.
        new File(filesDir, ".pritatix.data").delete();

        // a new process finds the guest in the second copy and writes the first again
        SdkTestSupport.setStatic(PritatixUserManager.class, "_instance", null);
        // With _instance cleared, getInstance builds a new manager, so loadGuestUser must read
        // from disk rather than from a guest cached in memory.
        assertEquals("guest000001", PritatixUserManager.getInstance().loadGuestUser().getUsername());
        assertNotNull(FileUtil.loadData(filesDir, ".pritatix.data"));

        // a copy that no longer decrypts is dropped
        FileUtil.saveData("not cipher text", filesDir, ".pritatix.data");
        FileUtil.savePritatixData("not cipher text either", "data.txt");
        SdkTestSupport.setStatic(PritatixUserManager.class, "_instance", null);
        // With both copies unreadable, loadGuestUser answers null, and the undecryptable first
        // file is then gone as well.
        assertNull(PritatixUserManager.getInstance().loadGuestUser());
        assertNull(FileUtil.loadData(filesDir, ".pritatix.data"));
    }
}
