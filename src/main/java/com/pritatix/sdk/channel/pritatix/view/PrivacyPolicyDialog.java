/*
 * Shows a bundled privacy policy HTML page in one scaled dialog fragment, in one of two modes. In
 * consent mode, opened by show, accepting runs a login callback and declining ends the process. In
 * manage mode, opened by showManagePage, declining asks for confirmation before revoking the
 * user's consent, logging out and exiting. The constructor registers initViewAction as the
 * view-creation listener, so buttons are wired whenever the fragment builds its view. They follow
 * the isManage flag set by whichever show method ran last.
 */
package com.pritatix.sdk.channel.pritatix.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.channel.pritatix.PritatixUserManager;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.view.CustomAlertDialog;
import com.pritatix.sdk.view.CustomScaleDialog;

public class PrivacyPolicyDialog {
    private CustomScaleDialog mDialog;
    /**
     * False means consent mode and true means manage mode. Click handlers read it when clicked,
     * not when wired, so calling the other show method on this instance changes what already-wired
     * buttons do.
     */
    private boolean isManage = false;
    private Callable mLoginCallback;
    private String mUserId;

    public PrivacyPolicyDialog() {
        mDialog = new CustomScaleDialog();
        mDialog.setContentView("privacy_policy_dialog", true);
        mDialog.setLayoutRatio(0.96f, 0.9f, 0.8f, 0.9f);
        mDialog.setOnCreateViewListener(new CustomScaleDialog.IOnCreateViewListener() {
            @Override
            public void setViewAction(View view, int orientation) {
                initViewAction(view, orientation);
            }
        });
    }


    /**
     * Consent mode is not cancelable, so back press or an outside touch cannot skip the choice.
     * The stored callback runs only from the accept button. commitAllowingStateLoss lets the
     * fragment be added even after the activity has saved its state, where a plain commit would
     * throw.
     */
    public void show(Activity activity, Callable loginCallback) {
        mLoginCallback = loginCallback;
        isManage = false;

        mDialog.setCancelable(false);

        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(mDialog, "privacyDialog");
        ft.commitAllowingStateLoss();
    }


    /**
     * Manage mode is cancelable and uses no login callback. userId is the value later passed to
     * cancelPrivacyPolicyPermission if the user confirms revoking consent.
     */
    public void showManagePage(Activity activity, String userId) {
        isManage = true;
        mUserId = userId;

        mDialog.setCancelable(true);

        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(mDialog, "privacyDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Uses the state-loss-tolerant dismiss so closing does not throw when the activity's state has
     * already been saved.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Runs when the fragment creates its view, so getActivity returns the host activity here. The
     * activity is captured as final for use in the click handlers below.
     */
    private void initViewAction(View view, int orientation) {
        final Activity activity = mDialog.getActivity();

        WebView webView = (WebView) view.findViewById(ResUtil.getResId(activity, "id", "webview"));
        webView.loadUrl(ResUtil.getAssetFileUri(activity, "html", "privacyPolicy.html", true));

        Button negativeButton = (Button) view.findViewById(ResUtil.getResId(activity, "id", "btn_negative"));
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In manage mode a confirmation dialog opens first. Confirm revokes consent for
                // mUserId, logs out and then calls System.exit(0), so the two manager calls must
                // finish before it. Back only closes the privacy dialog. In consent mode declining
                // exits at once.
                if (isManage) {
                    CustomAlertDialog dialog = new CustomAlertDialog(activity);
                    dialog.setTitle(ResUtil.getString(activity, "lt_hint_text"));
                    dialog.setCancelable(false);
                    dialog.setMessage(ResUtil.getString(activity, "lt_cancel_privacy_policy_msg"));
                    dialog.setNegativeButton(ResUtil.getString(activity, "lt_confirm_text"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PritatixUserManager.getInstance().cancelPrivacyPolicyPermission(mUserId);
                            PritatixUserManager.getInstance().userLogout(activity);
                            System.exit(0);
                        }
                    });
                    dialog.setPositiveButton(ResUtil.getString(activity, "lt_back_text"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dismiss();
                        }
                    });
                    dialog.create().show();
                } else {
                    System.exit(0);
                }
            }
        });

        Button positiveButton = (Button) view.findViewById(ResUtil.getResId(activity, "id", "btn_positive"));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only consent mode calls the login callback, with a null argument. In manage mode
                // this button just closes the page.
                if (!isManage && mLoginCallback != null) {
                    mLoginCallback.call(null);
                }
                dismiss();
            }
        });

        // Manage mode also shows a back arrow that closes the dialog, and relabels the buttons as
        // cancel-policy and back. Consent mode keeps the layout's default labels.
        if(isManage) {
            ImageView backImage = (ImageView) view.findViewById(ResUtil.getResId(activity, "id", "back_image"));
            backImage.setVisibility(View.VISIBLE);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            negativeButton.setText(ResUtil.getString(activity, "lt_cancel_privacy_policy_text"));
            positiveButton.setText(ResUtil.getString(activity, "lt_back_text"));
        }
    }
}
