/*
 * Stand-in for Alipay's PayTask (not served by any registry; a billing service, not rebuilt).
 * No payment is ever made: payV2 answers status 6001, the player left the payment, unless a
 * test's own call to answerNextPay set the status of the next answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sNextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus of the next payV2 answer, "9000" being paid. */
    public static void answerNextPay(String status) {
        sNextStatus = status;
    }

    /**
     * Shows no pay page and ignores isShowPayLoading, unlike Alipay's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = sNextStatus != null ? sNextStatus : "6001";
        sNextStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
