/*
 * Builds a prompt with a title, a message and one or two buttons, and shows it in one of three
 * forms. The setters only store values and return this for chaining. create tries a
 * CustomScaleDialog on the custom_scale_dialog layout first, then one on custom_alert_dialog, and
 * last a platform AlertDialog. show and dismiss act on whichever form was made. The scale dialogs
 * fill their views through initDialogContent when the views are created, while the AlertDialog
 * copies the values at create, so the setters belong before create.
 */
package com.pritatix.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.ResUtil;

/**
 * 简单提示框： 标题 + 消息 + 两个按钮（可以自定义）
 * 
 */
public class CustomAlertDialog {
    private Activity mActivity;
    private String mTitle;
    private String mMessage;
    private String mPositiveBtnName;
    private DialogInterface.OnClickListener mPositiveBtnListener;
    private String mNegativeBtnName;
    private DialogInterface.OnClickListener mNegativeBtnListener;
    private boolean isCancelable = true;

    private CustomScaleDialog mDialog;

    private AlertDialog mAlertDialog;

    public CustomAlertDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置标题
     * 
     * @param title
     */
    public CustomAlertDialog setTitle(CharSequence title) {
        mTitle = title.toString();
        return this;
    }

    /**
     * 设置标题显示文字
     * 
     * @param title
     */
    private void setTitle(View view, String title) {
        // A null or empty title leaves the title views as the layout defines them.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        View titleWrap = null;

        int resId = -1;

        // The title wrapper is optional in the layout. If its id resolves, the wrapper is made
        // visible and its title text is set; otherwise the title text view is looked up directly.
        if ((resId = ResUtil.getResId(mActivity, "id", ResId.id.alertdialog_title)) > 0) {
            titleWrap = view.findViewById(resId);
        }

        if (titleWrap != null) {
            titleWrap.setVisibility(View.VISIBLE);
            ((TextView) titleWrap.findViewById(ResUtil.getResId(mActivity, "id",
                    ResId.id.alertdialog_title_text))).setText(title);
        } else {
            ((TextView) view.findViewById(ResUtil.getResId(mActivity, "id",
                    ResId.id.alertdialog_title_text))).setText(title);
        }
    }

    /**
     * 设置消息
     * 
     * @param msg
     */
    public CustomAlertDialog setMessage(CharSequence msg) {
        mMessage = msg.toString();
        return this;
    }

    /**
     * 设置消息显示文字
     * 
     * @param msg
     */
    private void setMessage(View view, String msg) {
        TextView tvMsg = (TextView) view.findViewById(ResUtil.getResId(mActivity, "id",
                ResId.id.alertdialog_message));
        tvMsg.setText(msg);

        String lang = PhoneUtil.getLanguage(mActivity);
        // English locales, "en" or "en-" followed by a region, get left-aligned message text.
        if (lang.equals("en") || lang.startsWith("en-")) {
            tvMsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // The minimum width is the message's measured pixel width, capped at half the screen width
        // in landscape or 70% in portrait. On a 1920×1080 landscape screen the cap is 960, so a
        // 1200px message gives 960 and a 400px one gives 400. A null message gives 0.
        int length = msg == null ? 0 : (int) tvMsg.getPaint().measureText(msg);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.widthPixels > metrics.heightPixels) {// 横向显示
            metrics.widthPixels = (int) (metrics.widthPixels * 0.5);
        } else {
            metrics.widthPixels = (int) (metrics.widthPixels * 0.7);
        }

        view.setMinimumWidth(length > metrics.widthPixels ? metrics.widthPixels : length);
    }

    /**
     * 设置第一个按钮的名称
     * 
     * @param name
     * @param listener
     */
    public CustomAlertDialog setNegativeButton(CharSequence name, DialogInterface.OnClickListener listener) {
        mNegativeBtnName = name.toString();
        mNegativeBtnListener = listener;
        return this;
    }

    /**
     * 设置第二个按钮的名称
     * 
     * @param name
     * @param listener
     */
    public CustomAlertDialog setPositiveButton(CharSequence name, DialogInterface.OnClickListener listener) {
        mPositiveBtnName = name.toString();
        mPositiveBtnListener = listener;
        return this;
    }

    /**
     * 设置Dialog是否可以取消
     * 
     * @param cancelable
     */
    public CustomAlertDialog setCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        return this;
    }

    /**
     * 创建Dialog
     */
    public CustomAlertDialog create() {
        // createDialog sets mDialog when the custom_scale_dialog layout exists, and then the other
        // two forms are skipped.
        createDialog();

        if (mDialog != null) {
            return this;
        }

        // The inflated view only checks that the layout resolves; the dialog gets the layout by
        // name.
        int layoutId = ResUtil.getResId(mActivity, "layout", ResId.id.custom_alert_dialog);
        View view = null;
        if (layoutId > 0) {
            view = View.inflate(mActivity, layoutId, null);
        }

        if (view != null) {
            mDialog = CustomScaleDialog.newInstance(mActivity, CustomScaleDialog.DIALOG_TYPE_NORMAL);
            mDialog.setContentView(ResId.id.custom_alert_dialog, true);
            mDialog.setDialogName("ltAlertDialog");
            mDialog.setCancelable(isCancelable);
            mDialog.setOnCreateViewListener(new CustomScaleDialog.IOnCreateViewListener() {
                @Override
                public void setViewAction(View view, int viewPage) {
                    initDialogContent(mDialog.getDialog(), view);
                }
            });
        } else {
            // Last resort when neither layout exists: a platform AlertDialog built from the same
            // stored values.
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(mTitle);
            builder.setMessage(mMessage);
            builder.setCancelable(isCancelable);
            builder.setNegativeButton(mNegativeBtnName, mNegativeBtnListener);
            builder.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            mAlertDialog = builder.create();
        }
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        // The scale dialog takes precedence; if create was never called, both fields are null and
        // nothing happens.
        if (mDialog != null) {
            mDialog.show(mActivity);
        } else if (mAlertDialog != null) {
            mAlertDialog.show();
        }
    }

    /**
     * 关闭Dialog
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    private void createDialog() {
        if (ResUtil.getResId(mActivity, "layout", ResId.layout.custom_scale_dialog) <= 0) {
            return;
        }

        mDialog = new CustomScaleDialog();
        mDialog.setContentView("custom_scale_dialog", true);
        mDialog.setDialogName("alertDialog");
        mDialog.setCancelable(isCancelable);

        CustomScaleDialog anchorDialog = null;
        FragmentManager manager = mActivity.getFragmentManager();
        // If the fragment found here is a visible CustomScaleDialog, the new dialog copies its
        // layout settings through cloneDialog; otherwise fixed ratios from setLayoutRatio apply.
        Fragment fragment = manager.findFragmentById(manager.getBackStackEntryCount());
        if (fragment instanceof CustomScaleDialog && fragment.isVisible()) {
            anchorDialog = (CustomScaleDialog) fragment;
        }

        if (anchorDialog != null) {
            anchorDialog.cloneDialog(mDialog);
        } else {
            mDialog.setLayoutRatio(0.96f, -1, 0.75f, -1, 1.78f);
        }

        mDialog.setOnCreateViewListener(new CustomScaleDialog.IOnCreateViewListener() {
            @Override
            public void setViewAction(View view, int viewPage) {
                // Only this form fits its text sizes, and it does so after the content is filled.
                initDialogContent(mDialog.getDialog(), view);
                adjustTextSize(mActivity, view);
            }
        });

    }

    private void adjustTextSize(final Activity activity, final View view) {
        // The pre-draw listener removes itself at once, so sizing runs a single time, after layout
        // has given the views their heights.
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                int resId = ResUtil.getResId(activity, "id", ResId.id.alertdialog_title_text);
                TextView tvTitle = (TextView) view.findViewById(resId);
                int height = tvTitle.getHeight();
                // Title text is 75% of the title view height, so a 40px view gives 30px text.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.75f);

                resId = ResUtil.getResId(activity, "id", ResId.id.alertdialog_message);
                TextView tvMsg = (TextView) view.findViewById(resId);
                int lines = 5;
                height = tvMsg.getHeight();
                // The message height is split over five lines with integer division before
                // scaling: 200px gives 40, then 32px text.
                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / lines * 0.8f);

                Button btn = null;
                resId = ResUtil.getResId(activity, "id", ResId.id.btn_negative);
                btn = (Button) view.findViewById(resId);
                // A visible negative button means two-button mode, where the positive button is
                // sized here and the negative one below; otherwise only the single button is
                // sized. Each button's text is half its height by integer division times 0.8: 90px
                // gives 45, then 36px.
                if (btn.getVisibility() != View.GONE) {// 左右按钮
                    resId = ResUtil.getResId(activity, "id", ResId.id.btn_positive);
                    Button btnRight = (Button) view.findViewById(resId);
                    btnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnRight.getHeight() / 2 * 0.8f);
                } else {
                    resId = ResUtil.getResId(activity, "id", ResId.id.btn_single);
                    btn = (Button) view.findViewById(resId);
                }
                height = btn.getHeight();
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 2 * 0.8f);

                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });
    }

    private void initDialogContent(final Dialog dialog, View view) {
        setTitle(view, mTitle);
        setMessage(view, mMessage);
        // The cancelable flag is applied to the live dialog as well.
        dialog.setCancelable(isCancelable);

        // 两个按钮
        if (mPositiveBtnName != null && mNegativeBtnName != null) {
            Button btnRight = (Button) view.findViewById(ResUtil.getResId(mActivity, "id",
                    ResId.id.btn_positive));
            btnRight.setText(mPositiveBtnName);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPositiveBtnListener != null) {
                        mPositiveBtnListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                }
            });
            Button btnLeft = (Button) view.findViewById(ResUtil.getResId(mActivity, "id",
                    ResId.id.btn_negative));
            btnLeft.setText(mNegativeBtnName);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNegativeBtnListener != null) {
                        mNegativeBtnListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            // 单个按钮
            Button btnCon = (Button) view.findViewById(ResUtil.getResId(mActivity, "id",
                    ResId.id.btn_single));
            String btnTxt = null;
            // The single button takes the positive name, else the negative name, else the default
            // confirm string.
            if (mPositiveBtnName != null) {
                btnTxt = mPositiveBtnName;
            } else {
                btnTxt = mNegativeBtnName;
            }
            if (btnTxt == null) {
                btnTxt = ResUtil.getString(mActivity, ResId.string.lt_confirm_text);
            }
            btnCon.setText(btnTxt);
            btnCon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every listener that is set fires, positive first, and then the dialog
                    // closes.
                    if (mPositiveBtnListener != null) {
                        mPositiveBtnListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (mNegativeBtnListener != null) {
                        mNegativeBtnListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
            btnCon.setVisibility(View.VISIBLE);

            ViewGroup vGroup = null;
            int resId = ResUtil.getResId(mActivity, "id", ResId.id.btn_two);
            // The two-button row is hidden as a group when its container id resolves; otherwise
            // each of the two buttons is hidden separately.
            if (resId > 0) {
                vGroup = (ViewGroup) view.findViewById(resId);
            }

            if (vGroup != null) {
                vGroup.setVisibility(View.GONE);
            } else {
                ((Button) view.findViewById(ResUtil.getResId(mActivity, "id", ResId.id.btn_positive)))
                        .setVisibility(View.GONE);
                ((Button) view.findViewById(ResUtil.getResId(mActivity, "id", ResId.id.btn_negative)))
                        .setVisibility(View.GONE);
            }
        }
    }
}
