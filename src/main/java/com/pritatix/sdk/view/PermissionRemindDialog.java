/*
 * Explains requested permissions in a non-cancellable dialog before the caller goes on. show
 * stores the permission list and callback, applies the common style and adds the fragment. When
 * the inherited onCreateView inflates the shared layout, the registered listener runs
 * initViewAction. That method fills a grid with one name and icon per permission and wires the
 * next button to dismiss the dialog and then invoke the callback. show must be called before the
 * view is created, because initViewAction reads mPermissions.
 */
package com.pritatix.sdk.view;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.util.ResUtil;

public class PermissionRemindDialog extends CustomScaleDialog {


    private Callable mCallback;
    private String[] mPermissions;

    /**
     * Uses one layout for both orientations, 0.8 of the width in portrait and 0.5 in landscape,
     * with wrapped heights.
     */
    public PermissionRemindDialog() {
        setContentView("lt_permission_remind_dialog", true);

        float porttaitWidthRatio = 0.8f;
        float porttaitHeightRatio = -1.0f;
        float landscapeWidthRatio = 0.5f;
        float landscapeHeightRatio = -1.0f;

        setLayoutRatio(porttaitWidthRatio, porttaitHeightRatio, landscapeWidthRatio, landscapeHeightRatio);

        setOnCreateViewListener(new IOnCreateViewListener() {
            @Override
            public void setViewAction(View view, int orientation) {
                initViewAction(view, orientation);
            }
        });
    }

    public void show(Activity activity, String[] permissions, Callable callback) {
        mCallback = callback;
        mPermissions = permissions;
        int styleId = ResUtil.getResId(activity, "style", ResId.id.lt_common_dialog_style);
        setStyle(STYLE_NO_FRAME, styleId);
        // Back and outside taps cannot close the dialog; only the next button does.
        setCancelable(false);

        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "permissionRemindDialog");
        ft.commitAllowingStateLoss();

    }

    /**
     * This override skips the isAdded check of the parent class and always calls
     * dismissAllowingStateLoss.
     */
    @Override
    public void dismiss() {
        this.dismissAllowingStateLoss();
    }

    private void initViewAction(View view, int orientation) {
        final Activity activity = getActivity();
        Button nextButton = (Button) view.findViewById(ResUtil.getResId(activity, "id", ResId.id.btn_next));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is removed before the callback runs, and the callback always gets
                // null.
                dismiss();
                if (mCallback != null) {
                    mCallback.call(null);
                }
            }
        });

        GridView gridView = (GridView) view.findViewById(ResUtil.getResId(activity, "id", ResId.id.grid_view));
        // Landscape uses up to 4 columns. Portrait uses the count itself below 3 and otherwise 2,
        // so 3 permissions show as 2 columns over 2 rows.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(mPermissions.length < 4? mPermissions.length : 4);
        } else {
            gridView.setNumColumns(mPermissions.length < 3? mPermissions.length : 2);
        }
        int layoutId = ResUtil.getResId(activity, "layout", ResId.layout.image_text);
        // The name and icon arrays stay parallel to mPermissions, one entry per requested
        // permission, duplicates included.
        String[] nameList = new String[mPermissions.length];
        int[] iconIdList = new int[mPermissions.length];
        for (int i = 0; i < mPermissions.length; i++) {
            NameIcon entry = getPermissionNameIcon(mPermissions[i]);
            nameList[i] = entry.name;
            iconIdList[i] = entry.iconId;
        }
        gridView.setClickable(false);
        gridView.setAdapter(new PresentListAdapter(getActivity(), layoutId, nameList, iconIdList));
    }

    class NameIcon {
        String name;
        int iconId;
    }

    /**
     * Both storage permissions map to the same name and icon. Any permission not matched here
     * leaves name null and iconId 0.
     */
    private NameIcon getPermissionNameIcon(String permission) {
        NameIcon result = new NameIcon();
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            result.name = ResUtil.getString(getActivity(), ResId.string.lt_storage_permission_name);
            result.iconId = ResUtil.getResId(getActivity(), "drawable", ResId.mipmap.icon_storage);
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            result.name = ResUtil.getString(getActivity(), ResId.string.lt_state_permission_name);
            result.iconId = ResUtil.getResId(getActivity(), "drawable", ResId.mipmap.icon_equipment);
        }

        return result;
    }
}
