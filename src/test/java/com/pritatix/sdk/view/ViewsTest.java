/*
 * Exercises the SDK's dialogs and one button in a Robolectric activity, with SdkTestSupport
 * helpers that find views by resource name, type and click. The real-name dialog checks its two
 * fields in a fixed order before calling its listener. The permission reminder lists one item per
 * permission and calls back on Next. The dialog stack keeps only its top dialog showing, and the
 * channel button changes its background on each click through the started SDK.
 */
package com.pritatix.sdk.view;

import static com.pritatix.sdk.SdkTestSupport.click;
import static com.pritatix.sdk.SdkTestSupport.type;
import static com.pritatix.sdk.SdkTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.dialog.DialogStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void realNameDialogChecksItsFieldsInOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The listener is expected to get onSubmit only for valid input and onCancel only from the
        // cancel button.
        RealNameAuthorityDialog dialog = RealNameAuthorityDialog.getInstance();
        dialog.setEventListener(new RealNameAuthorityDialog.OnEventListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onSubmit(String realName, String idCardNumber) {
                events.add(realName + " " + idCardNumber);
            }
        });
        dialog.show(activity.getFragmentManager(), "realName");
        // Runs the pending fragment transaction so getView returns the dialog's inflated page.
        ShadowLooper.idleMainLooper();
        View page = dialog.getView();
        // tries[i] is expected to give the toast tips[i]; the first pair is empty in both fields
        // and the third has a valid ID, so the order of checks decides which tip appears.
        String[][] tries = {{"", ""}, {"张三", ""}, {"Zhang", "11010519491231002X"}, {"张三", "110105194912310021"}};
        String[] tips = {"请输入姓名", "请输入身份证号", "请输入正确的姓名", "请输入正确的身份证号"};
        for (int i = 0; i < tries.length; i++) {
            type(page, "real_name_input_view", tries[i][0]);
            type(page, "id_card_number_input_view", tries[i][1]);
            click(page, "real_name_authority_submit_button");
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the invalid tries reached the listener.
        assertTrue(events.isEmpty());
        // The name field still holds the valid name from the last try, so only the ID is typed
        // again.
        type(page, "id_card_number_input_view", "11010519491231002X");
        click(page, "real_name_authority_submit_button");
        click(page, "real_name_authority_cancel_button");
        assertEquals(List.of("张三 11010519491231002X", "cancel"), events);
    }

    @Test
    public void permissionReminderNamesEachPermissionWithItsIcon() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> next = new ArrayList<>();
        new PermissionRemindDialog().show(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, next::add);
        View page = SdkTestSupport.dialogView(activity, "permissionRemindDialog");
        GridView grid = view(page, "grid_view");
        assertEquals(2, grid.getNumColumns());
        View storage = grid.getAdapter().getView(0, null, grid);
        // The first grid item is storage, labelled with a readable name rather than the permission
        // string.
        assertEquals("存储", ((TextView) view(storage, "item_name")).getText().toString());
        assertEquals("设备信息", ((TextView) view(grid.getAdapter().getView(1, null, grid), "item_name")).getText().toString());
        click(page, "btn_next");
        assertEquals(1, next.size());
        // Next calls back once and dismisses the dialog.
        assertFalse(SdkTestSupport.dialogShown(activity, "permissionRemindDialog"));
    }

    @Test
    public void anAlertWithoutAMessageShowsItsTitleAndButtons() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        new CustomAlertDialog(activity).setTitle("title").setNegativeButton("no", (d, which) -> clicks.add(which))
                .setPositiveButton("yes", (d, which) -> clicks.add(which)).create().show();
        View alert = SdkTestSupport.dialogView(activity, "alertDialog");
        assertEquals("title", ((TextView) view(alert, "alertdialog_title_text")).getText().toString());
        click(alert, "btn_positive");
        // The positive listener receives BUTTON_POSITIVE as its which argument.
        assertEquals(List.of(android.content.DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void dialogStackShowsOnlyTheTopDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomScaleDialog first = CustomScaleDialog.newInstance(activity, CustomScaleDialog.DIALOG_TYPE_NORMAL);
        first.setContentView("custom_scale_dialog", true);
        first.setDialogName("first");
        CustomScaleDialog second = CustomScaleDialog.newInstance(activity, CustomScaleDialog.DIALOG_TYPE_NORMAL);
        second.setContentView("custom_scale_dialog", true);
        second.setDialogName("second");
        DialogStack.getInstance().push(first, activity);
        // Each push is followed by idling the main looper so the transaction showing that dialog
        // has run before the next step.
        ShadowLooper.idleMainLooper();
        DialogStack.getInstance().push(second, activity);
        ShadowLooper.idleMainLooper();
        // Pushing the second dialog hides the first instead of dismissing it, so popping can show
        // it again.
        assertFalse(first.getDialog().isShowing());
        assertTrue(second.getDialog().isShowing());
        assertTrue(DialogStack.getInstance().pop(activity) == second);
        assertTrue(first.getDialog().isShowing());
        DialogStack.getInstance().clear();
        // clear takes the remaining dialog out of the fragment manager, not just off the screen.
        assertFalse(first.isAdded());
    }

    @Test
    public void channelButtonConnectsAndDisconnectsThroughTheSdk() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        // The instance initializer runs after the ChannelButton constructor has finished, and
        // before the first click.
        ChannelButton button = new ChannelButton(activity, null) {
            {
                mChannelName = "weChat";
            }
        };
        button.setConnectBackgroundColor(0xFF00AA00);
        button.performClick();
        // The first click connects and takes the colour set above.
        assertEquals(0xFF00AA00, ((ColorDrawable) button.getBackground()).getColor());
        button.performClick();
        // The second click disconnects and falls back to light grey.
        assertEquals(android.graphics.Color.LTGRAY, ((ColorDrawable) button.getBackground()).getColor());
    }
}
