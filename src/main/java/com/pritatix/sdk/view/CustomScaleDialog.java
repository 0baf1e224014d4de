/*
 * Hosts a sized dialog inside a frameless DialogFragment. onCreateView reads the display's pixel
 * size and decides the orientation: wider than tall means landscape, otherwise portrait. It then
 * turns the matching width and height ratios into pixel sizes or layout constants, inflates the
 * named layout and hands the view to an optional listener. onStart later applies the stored mWidth
 * and mHeight to the window, so the sizes must be computed in onCreateView first. show, display,
 * hide and dismiss let callers add, reveal, hide or remove the fragment without losing state.
 */
package com.pritatix.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.dialog.DialogStack;
import com.pritatix.sdk.dialog.IDialog;
import com.pritatix.sdk.util.ResUtil;

/**
 * The class follows the DialogStack protocol through IDialog and tells that stack about each
 * resume through onResume.
 */
public class CustomScaleDialog extends DialogFragment implements IDialog {

    /**
     * Selects the ratio preset that newInstance applies. Any value other than this one gets the
     * normal preset.
     */
    public static final int DIALOG_TYPE_WITH_LOGO = 0;
    public static final int DIALOG_TYPE_NORMAL = 1;

    protected String mDialogName = "";
    private String mContentViewName;

    /**
     * Ratios are fractions of the display's pixel size. A value of 0 or less means WRAP_CONTENT,
     * and a value above 1 means FILL_PARENT; for heights, a value of exactly 1 also means
     * FILL_PARENT. The defaults give a 0.9-wide portrait dialog with a wrapped height.
     */
    private float mPorttaitWidthRatio = 0.9f;
    private float mPorttaitHeightRatio = 0.0f;
    private float mLandscapeWidthRatio = 0.7f;
    private float mLandscapeHeightRatio = 0.7f;
    /**
     * Width-to-height aspect ratio. Zero turns it off; a positive value fills in a wrapped
     * dimension from the other, computed one.
     */
    private float mRatio = 0.0f;

    private int mHeight;
    private int mWidth;
    /**
     * Set by onCreateView to a portrait or landscape ActivityInfo constant and passed to the view
     * listener.
     */
    public int mScreenOrientation;
    private IOnCreateViewListener mOnCreateViewListener;

    private boolean isAutoAdaptLayout = false;  // 是否横竖屏共用同一个布局，否则按屏幕方向加载 _portrait / _landscape 布局

    public CustomScaleDialog(){
        // Theme 0 leaves the default theme.
        this.setStyle(STYLE_NO_FRAME, 0);
    }

    /**
     * Both presets use 0.85 of the width with a wrapped height in portrait. With the logo,
     * landscape uses 0.8 × 0.72 of the screen; otherwise it uses 0.5 width with a wrapped height.
     */
    public static CustomScaleDialog newInstance(Activity activity, int dialogType) {
        CustomScaleDialog dialog = new CustomScaleDialog();
        int styleId = ResUtil.getResId(activity, "style", ResId.id.lt_common_dialog_style);
        dialog.setStyle(STYLE_NO_FRAME, styleId);
        if (dialogType == DIALOG_TYPE_WITH_LOGO) {
            dialog.setLayoutRatio(0.85f, -1f, 0.8f, 0.72f);
        } else {
            dialog.setLayoutRatio(0.85f, -1f, 0.5f, -1f);
        }
        return dialog;
    }

    /**
     * When isAutoAdaptLayout is false, the layout name gets "_portrait" or "_landscape" appended
     * at inflation time, so both resources must exist.
     */
    public void setContentView(String contentViewName, boolean isAutoAdaptLayout) {
        this.isAutoAdaptLayout = isAutoAdaptLayout;
        mContentViewName = contentViewName;
    }

    public void setDialogName(String dialogName) {
        mDialogName = dialogName;
    }

    public void setLayoutRatio(float porttaitWidthRatio, float porttaitHeightRatio, float landscapeWidthRatio, float landscapeHeightRatio) {
        mPorttaitWidthRatio = porttaitWidthRatio;
        mPorttaitHeightRatio = porttaitHeightRatio;
        mLandscapeWidthRatio = landscapeWidthRatio;
        mLandscapeHeightRatio = landscapeHeightRatio;
    }

    /**
     * Same as the four-argument form, and also sets the aspect ratio used to fill in a wrapped
     * dimension.
     */
    public void setLayoutRatio(float porttaitWidthRatio, float porttaitHeightRatio, float landscapeWidthRatio, float landscapeHeightRatio, float ratio) {
        mPorttaitWidthRatio = porttaitWidthRatio;
        mPorttaitHeightRatio = porttaitHeightRatio;
        mLandscapeWidthRatio = landscapeWidthRatio;
        mLandscapeHeightRatio = landscapeHeightRatio;
        mRatio = ratio;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // mWidth and mHeight were filled in by onCreateView, which the fragment lifecycle runs
            // before onStart.
            window.setLayout(mWidth, mHeight);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogStack.getInstance().onStart(getActivity());
    }

    /**
     * display and hide only toggle the dialog window that already exists. The fragment stays
     * attached, and nothing happens before the dialog is created.
     */
    public void display() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hide() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Example: on a 1080×1920 portrait screen with a ratio of 0.85, mWidth is (int)(1080×0.85)
        // = 918, and a ratio of -1 gives a height of WRAP_CONTENT. A square screen counts as
        // portrait.
        if (dm.widthPixels > dm.heightPixels) {
            mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (mLandscapeWidthRatio <= 0.0f) {
                mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mLandscapeWidthRatio > 1.0f) {
                mWidth = ViewGroup.LayoutParams.FILL_PARENT;
            } else {
                mWidth = (int) (dm.widthPixels * mLandscapeWidthRatio);
            }
            if (mLandscapeHeightRatio <= 0.0f) {
                mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mLandscapeHeightRatio >= 1.0f) {
                mHeight = ViewGroup.LayoutParams.FILL_PARENT;
            } else {
                mHeight = (int) (dm.heightPixels * mLandscapeHeightRatio);
            }
        } else {
            mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (mPorttaitWidthRatio <= 0.0f) {
                mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mPorttaitWidthRatio > 1.0f) {
                mWidth = ViewGroup.LayoutParams.FILL_PARENT;
            } else {
                mWidth = (int) (dm.widthPixels * mPorttaitWidthRatio);
            }

            if (mPorttaitHeightRatio <= 0.0f) {
                mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mPorttaitHeightRatio >= 1.0f) {
                mHeight = ViewGroup.LayoutParams.FILL_PARENT;
            } else {
                mHeight = (int) (dm.heightPixels * mPorttaitHeightRatio);
            }

        }

        // Only a computed positive size can fill in a wrapped one. Example: a width of 918 with
        // mRatio 1.5 gives a height of (int)(918/1.5) = 612. FILL_PARENT on either side leaves
        // both sizes as they are.
        if (mRatio > 0) {

            if ((mWidth > 0) && (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                mHeight = (int) (mWidth / mRatio);
            } else if ((mHeight > 0) && (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                mWidth = (int) (mHeight * mRatio);
            }
        }

        Activity activity  = getActivity();

        int layoutId;
        if (isAutoAdaptLayout) {
            layoutId = ResUtil.getResId(activity, "layout", mContentViewName);
        } else {
            if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                layoutId = ResUtil.getResId(activity, "layout", mContentViewName + "_portrait");
            } else {
                layoutId = ResUtil.getResId(activity, "layout", mContentViewName + "_landscape");
            }
        }
        View view = View.inflate(activity, layoutId, null);

        // The listener runs before the view is returned, so it can bind controls using the
        // orientation just chosen.
        if (mOnCreateViewListener != null) {
            mOnCreateViewListener.setViewAction(view, mScreenOrientation);
        }

        return view;
    }

    public void setOnCreateViewListener(IOnCreateViewListener l) {
        mOnCreateViewListener = l;
    }

    public void show(Activity context) {
        try {
            FragmentManager manager = context.getFragmentManager();
            // A fragment that is already added is just shown again. Otherwise any earlier
            // transaction for it is removed, then it is added under mDialogName as its tag.
            // Failures are only printed.
            if (this.isAdded()) {
                manager.beginTransaction().show(this).commitAllowingStateLoss();
            } else {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                manager.beginTransaction().add(this, mDialogName).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // From API 24 on, the removal is committed at once with commitNow. Earlier versions use
        // dismissAllowingStateLoss. Neither path does anything if the fragment is not added.
        if (isAdded()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(this);
                ft.commitNowAllowingStateLoss();
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Copies this dialog's ratios into the given dialog; null is ignored.
     */
    public void cloneDialog(CustomScaleDialog target) {
        if (target == null) {
            return;
        }
        target.setLayoutRatio(mPorttaitWidthRatio, mPorttaitHeightRatio, mLandscapeWidthRatio, mLandscapeHeightRatio, mRatio);
    }

    /**
     * Called once per onCreateView with the freshly inflated view and the orientation constant.
     */
    public interface IOnCreateViewListener {
        public void setViewAction(View view, int orientation);
    }
}
