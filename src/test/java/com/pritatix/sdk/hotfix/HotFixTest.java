/*
 * Exercises the hot-fix path in HotFixUtil. applyPatchOnLaunch loads stored patches, and
 * checkPatchInfo asks the back end for a new patch, downloads it, checks it against a token, and
 * records it in the PatchInfo preferences and in patchesList.txt beside classes.dex. HotFixUtil
 * keeps static state (mDexList, mBrokenPatchList, isSaveToLoad, mPatchVersion) that outlives one
 * test, so each test resets it to mimic a fresh process. Each test also resets the back end's
 * first 1.0.2 patch. checkPatchInfo finishes in the background, so results are awaited, or given a
 * short sleep where nothing should change.
 */
package com.pritatix.sdk.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pritatix.backend.BackEnd;
import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.util.HotFixUtil;

import org.cocos2dx.javascript.SysUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// a plain application, so that no patch check of the app's own start runs beside the test's
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class HotFixTest {
    private Context mContext;
    /**
     * The back end's first patch for version 1.0.2. Tests set broken or token on it to make the
     * download or its check fail.
     */
    private BackEnd.Patch mPatch;
    /**
     * The patch list under the app's files dir. Each line is a JSON record, and classes.dex is
     * stored in the same directory.
     */
    private File mList;

    @Before
    public void freshProcess() throws Exception {
        // Patch checks started by earlier tests may still be running; waiting for them keeps them
        // from writing into this test's files or preferences.
        SdkTestSupport.awaitEarlierPatchChecks();
        mContext = RuntimeEnvironment.getApplication();
        mPatch = BackEnd.start().data.patches.get("1.0.2").get(0);
        // These fields are shared back-end state, so a failure that a previous test set up must be
        // undone before every test.
        mPatch.token = null;
        mPatch.broken = false;
        // HotFixUtil's static lists and flag are replaced with the values a newly started process
        // would have.
        SdkTestSupport.setStatic(HotFixUtil.class, "mDexList", new ArrayList<String>());
        SdkTestSupport.setStatic(HotFixUtil.class, "mBrokenPatchList", new ArrayList<String>());
        SdkTestSupport.setStatic(HotFixUtil.class, "isSaveToLoad", true);
        mList = new File(mContext.getFilesDir(), "pritatixSdk/hotfix/patch/patchesList.txt");
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences("PatchInfo", Context.MODE_PRIVATE);
    }

    /** PritatixApplication's start: stored patches first, then the check for new ones. */
    private void launch() throws Exception {
        // The order matters: stored patches are applied before the check for new ones, as the
        // application's own start does.
        HotFixUtil.applyPatchOnLaunch(mContext);
        HotFixUtil.checkPatchInfo(mContext);
    }

    @Test
    public void aNewPatchIsDownloadedVerifiedAndRecorded() throws Exception {
        launch();
        // version is written only once the download has been checked, so it marks the end of the
        // background work.
        SdkTestSupport.await("patch", () -> "1".equals(prefs().getString("version", null)));
        List<String> lines = Files.readAllLines(mList.toPath());
        // One served patch gives exactly one list line, recording version 1, with its dex file
        // stored next to the list.
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).contains("\"version\":\"1\""));
        assertTrue(new File(mList.getParent(), "classes.dex").exists());
        String token = prefs().getString("token", null);

        // the next start finds the patch known and stored: nothing changes
        SdkTestSupport.setStatic(HotFixUtil.class, "mDexList", new ArrayList<String>());
        launch();
        // A patch that is already known leaves nothing to await, so a fixed sleep gives any stray
        // background write time to appear before the checks.
        Thread.sleep(300);
        assertEquals(1, Files.readAllLines(mList.toPath()).size());
        // An unchanged token shows that the patch was neither fetched nor recorded a second time.
        assertEquals(token, prefs().getString("token", null));
    }

    @Test
    public void aBrokenDownloadOrAWrongTokenStopsThere() throws Exception {
        mPatch.broken = true;
        launch();
        Thread.sleep(500);
        // A broken download records no version.
        assertNull(prefs().getString("version", null));

        mPatch.broken = false;
        // A token that does not match fails the check, so no version is recorded and the list file
        // is never created.
        mPatch.token = "not the token";
        launch();
        Thread.sleep(500);
        assertNull(prefs().getString("version", null));
        assertFalse(mList.exists());
    }

    @Test
    public void aStoredPatchThatNoLongerVerifiesIsFetchedAgain() throws Exception {
        launch();
        SdkTestSupport.await("patch", () -> "1".equals(prefs().getString("version", null)));
        File dex = new File(mList.getParent(), "classes.dex");
        // Overwriting the stored dex makes its check fail on the next launch.
        Files.write(dex.toPath(), "tampered".getBytes());

        SdkTestSupport.setStatic(HotFixUtil.class, "mDexList", new ArrayList<String>());
        HotFixUtil.applyPatchOnLaunch(mContext);
        // applyPatchOnLaunch deletes a dex that no longer passes its check instead of loading it,
        // and it does so before returning.
        assertFalse(dex.exists());
        HotFixUtil.checkPatchInfo(mContext);
        // With the dex gone, checkPatchInfo downloads it again in the background.
        SdkTestSupport.await("patch again", dex::exists);

        // a list whose token is wrong is not trusted at all
        Files.write(mList.toPath(), "{}\n".getBytes());
        HotFixUtil.applyPatchOnLaunch(mContext);
        // A list line of "{}" carries no matching token, so nothing is loaded and mPatchVersion
        // stays "0".
        assertEquals("0", patchVersion());
    }

    private static Object patchVersion() throws Exception {
        // mPatchVersion is a private static field, so it is read by reflection, and get takes null
        // because no instance is involved.
        java.lang.reflect.Field field = HotFixUtil.class.getDeclaredField("mPatchVersion");
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void tenTapsOnTheAvatarShowTheVersionWithThePatch() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        // The stored patch version 3 becomes the last part of the version toast.
        prefs().edit().putString("version", "3").commit();
        PritatixSDK.getInstance().login(new SdkTestSupport.Callbacks());
        SdkTestSupport.click(SdkTestSupport.dialogView(activity, "homeDialog"), "registered_login");
        View login = SdkTestSupport.dialogView(activity, "loginDialog");
        // Nine taps show no toast; the tenth shows the app version 1.0.2 with patch 3 appended, as
        // v1.0.2.3.
        for (int i = 0; i < 9; i++) {
            SdkTestSupport.click(login, "image_person");
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        SdkTestSupport.click(login, "image_person");
        assertEquals("v1.0.2.3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localCodeLoadingAnswersZeroForWhatDoesNotLoad() throws Exception {
        SdkTestSupport.freshSdk();
        org.robolectric.Robolectric.buildActivity(org.cocos2dx.javascript.AppActivity.class).setup();
        // A jar that does not exist gives 0 from loadLocalDex, and so does one holding bytes that
        // are not a dex.
        assertEquals(0, SysUtil.loadLocalDex(new File(mContext.getFilesDir(), "none.jar").getPath()));
        File jar = new File(mContext.getFilesDir(), "plugin.jar");
        Files.write(jar.toPath(), "not a dex".getBytes());
        // only Android's dex class loader takes a jar; under Robolectric none does
        assertEquals(0, SysUtil.loadLocalDex(jar.getPath()));
    }
}
