/*
 * Tests PermissionUtil.requestPermission, which either calls back at once, shows a reminder dialog
 * before asking Android for the missing permissions, or asks Android directly. Robolectric shadows
 * grant permissions and record the last request, and onRequestPermissionsResult is called by hand
 * to deliver Android's answer.
 */
package com.pritatix.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    /**
     * Collects the request codes passed to the callback; JUnit makes a new instance for each test,
     * so it starts empty each time.
     */
    private final List<Integer> granted = new ArrayList<>();

    @Test
    public void grantsAtOnceWhenThePermissionsAreHeld() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        PermissionUtil.requestPermission(activity, 260, "why", granted::add, 1);
        assertEquals(List.of(260), granted);
        // With both permissions held, Android is never asked.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void remindsOfTheMissingOnesThenAsksAndroid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionUtil.requestPermission(activity, 260, "why", granted::add, 1);
        // Lets the dialog's fragment transaction run so it can be found by its tag.
        ShadowLooper.idleMainLooper();

        Fragment dialog = activity.getFragmentManager().findFragmentByTag("permissionRemindDialog");
        assertNotNull(dialog);
        GridView grid = dialog.getView().findViewById(ResUtil.getResId(activity, "id", "grid_view"));
        // Only READ_PHONE_STATE is missing, so the grid lists one permission.
        assertEquals(1, grid.getAdapter().getCount());
        dialog.getView().findViewById(ResUtil.getResId(activity, "id", "btn_next")).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(260, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // Asking Android does not run the callback; that waits for the result.
        assertEquals(List.of(), granted);

        PermissionUtil.onRequestPermissionsResult(261, request.requestedPermissions, new int[]{0});
        // A result for another request code, 261, is ignored.
        assertEquals(List.of(), granted);
        PermissionUtil.onRequestPermissionsResult(260, request.requestedPermissions, new int[]{-1});
        // For the matching code the callback runs even though the result -1 is a denial.
        assertEquals(List.of(260), granted);
    }

    @Test
    public void withoutReminderAsksAndroidDirectly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Called without the last argument, no reminder is shown and two permissions are asked for
        // at once.
        PermissionUtil.requestPermission(activity, 4, "why", granted::add);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertNull(activity.getFragmentManager().findFragmentByTag("permissionRemindDialog"));
    }
}
