/*
 * DialogFragment that sizes its frameless window from the screen shape and a type argument, then
 * shows a view given beforehand. newInstance stores the type in the arguments bundle, and onCreate
 * reads it back. onCreateView computes mWidth and mHeight and passes them through the overridable
 * adjustWindowWidth and adjustWindowHeight hooks. onStart applies the result to the window; the
 * fragment lifecycle runs it after onCreateView.
 */
package com.pritatix.sdk.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class CustomDialog extends DialogFragment {
    private static final String ARG_TYPE = "param1";

    public static final int DIALOG_TYPE_NORMAL = 0;// 普通对话框
    public static final int DIALOG_TYPE_TEL = 1;// 电话对话框

    private int mType = DIALOG_TYPE_NORMAL;
    private View mContentView;
    private int mWidth;
    private int mHeight;

    public static CustomDialog newInstance(int type) {
        CustomDialog fragment = new CustomDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return fragment;
    }

    /**
     * Reflective variant for subclasses: it needs an accessible no-argument constructor and
     * returns null for a null class or when instantiation fails.
     */
    public static <T extends CustomDialog> T newInstance(int type, Class<T> cls) {
        if (cls == null) {
            return null;
        }

        try {
            T fragment = cls.newInstance();
            Bundle args = new Bundle();
            args.putInt(ARG_TYPE, type);
            fragment.setArguments(args);
            fragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
            return fragment;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public CustomDialog() {
    }

    /**
     * Read in onCreateView, which returns this view as it is.
     */
    public void setContentView(View view) {
        mContentView = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(mWidth, mHeight);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Because the type comes from the arguments bundle, it survives when the framework
            // re-creates the fragment.
            mType = getArguments().getInt(ARG_TYPE);
        }
    }

    protected int adjustWindowWidth() {
        return mWidth;
    }

    protected int adjustWindowHeight() {
        return mHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Landscape means width greater than height. A 1920×1080 landscape screen gives 1344×756
        // for the normal type and 960×540 for DIALOG_TYPE_TEL. A 1080×1920 portrait screen gives
        // 972 wide with wrapped height, or 864×576. Unknown types fill the width and wrap the
        // height.
        switch (mType) {
        case DIALOG_TYPE_NORMAL:
            if (metrics.widthPixels > metrics.heightPixels) {// 横向显示
                mWidth = (int) (metrics.widthPixels * 0.7);
                mHeight = (int) (metrics.heightPixels * 0.7);
            } else {
                mWidth = (int) (metrics.widthPixels * 0.9);
                mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            break;
        case DIALOG_TYPE_TEL:
            if (metrics.widthPixels > metrics.heightPixels) {// 横向显示
                mWidth = (int) (metrics.widthPixels * 0.5);
                mHeight = (int) (metrics.heightPixels * 0.5);
            } else {
                mWidth = (int) (metrics.widthPixels * 0.8);
                mHeight = (int) (metrics.heightPixels * 0.3);
            }
            break;
        default:
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            break;
        }

        // By default the hooks return the computed values unchanged; subclasses may override them
        // to replace the size.
        mWidth = adjustWindowWidth();
        mHeight = adjustWindowHeight();

        return mContentView;
    }
}
