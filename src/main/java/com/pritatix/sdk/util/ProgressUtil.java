/*
 * Shows one non-cancelable progress dialog at a time and keeps it in a static field, so any caller
 * can dismiss it later without holding a reference.
 */
package com.pritatix.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 等待提示框
 */
public class ProgressUtil {
    private static ProgressDialog mPayTip;

    /**
     * 下单时的等待提示
     */
    public static void showPayTip(Activity activity, String msg) {
        // Any earlier dialog is dismissed first, so a second call never leaves the first one on
        // screen with nothing pointing at it.
        dismissPayTip();
        if (isDestroyed(activity)) {
            return;
        }
        mPayTip = new ProgressDialog(activity);
        mPayTip.setMessage(msg);
        mPayTip.setCancelable(false);
        mPayTip.show();
    }

    public static void dismissPayTip() {
        if (mPayTip != null) {
            try {
                mPayTip.dismiss();
            } catch (Exception e) {
                // 所在页面已关闭
            }
            // Cleared even when dismiss failed, so the next show starts from nothing.
            mPayTip = null;
        }
    }

    /**
     * 关闭正在显示的等待提示
     */
    public static void dismiss() {
        dismissPayTip();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
