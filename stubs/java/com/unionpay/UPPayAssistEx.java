/*
 * Stand-in for UnionPay's UPPayAssistEx (not served by any registry; a billing service, not
 * rebuilt). startPay opens the stand-in pay page, which makes no payment and returns pay_result
 * "cancel" through the activity result, or what a test's own call to answerNextPay set.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    /** The request code the pay page answers under. */
    public static final int REQUEST_CODE = 10;
    private static String sNextResult;

    /** For tests: the pay_result of the next payment, "success" being paid. */
    public static void answerNextPay(String payResult) {
        sNextResult = payResult;
    }

    /** The stand-in pay page's answer for the payment it shows. */
    public static String takeNextResult() {
        String result = sNextResult != null ? sNextResult : "cancel";
        sNextResult = null;
        return result;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
