/*
 * Starts a UnionPay payment with the order's pay number. It then turns the result delivered back
 * to the activity into a string: "success" when the payment succeeds, otherwise a localized cancel
 * or failure message.
 */
package com.pritatix.sdk.pay.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritatix.sdk.pay.IPayService;
import com.pritatix.sdk.pay.PayBean;
import com.pritatix.sdk.util.ResUtil;
import com.unionpay.UPPayAssistEx;

public class UnionpayService implements IPayService {

    public static final String TEST_MODE = "01";
    public static final String PAY_MODE = "00";

    public UnionpayService(Context context) {
    }

    @Override
    public void pay(final Activity activity, final PayBean payBean) {
        // startPay is posted to the UI thread, so pay may be called from any thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UPPayAssistEx.startPay(activity, null, null, payBean.getPayNo(), PAY_MODE);
            }
        });
    }

    @Override
    public String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns null when there is no result intent or no pay_result extra. Any value other than
        // success or cancel, compared without regard to case, is treated as a failure.
        if (data == null) {
            return null;
        }

        String result = null;
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            result = bundle.getString("pay_result");
        }

        if (result == null) {
            return null;
        }

        if (result.equalsIgnoreCase("success")) {
            return "success";
        } else if (result.equalsIgnoreCase("cancel")) {
            return ResUtil.getString(activity, "lt_pay_cancel_msg");
        } else {
            return ResUtil.getString(activity, "lt_pay_fail_msg");
        }
    }

    @Override
    public void onDestroy() {
    }

}
