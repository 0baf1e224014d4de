package com.pritatix.sdk.hotfix;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritatix.backend.BackEnd;
import com.pritatix.sdk.PritatixApplication;
import com.pritatix.sdk.SdkTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// the application as the manifest declares it, with its own patch check at start
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The back end is up before the application is created, as the servers are before a device starts the app. */
    @BeforeClass
    public static void backEndUp() throws Exception {
        // Waits for patch checks started by earlier test classes, so none of them writes PatchInfo
        // while this class runs.
        SdkTestSupport.awaitEarlierPatchChecks();
        BackEnd.Patch patch = BackEnd.start().data.patches.get("1.0.2").get(0);
        // With no token override and no breakage, the first 1.0.2 patch is served intact.
        patch.token = null;
        patch.broken = false;
    }

    @Test
    public void theAppsOwnStartRecordsTheServedPatch() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PritatixApplication);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PatchInfo", Context.MODE_PRIVATE);
        // Nothing here starts a check; the application's own creation does. The test can only wait
        // for the result.
        SdkTestSupport.await("patch", () -> "1".equals(prefs.getString("version", null)));
    }
}
