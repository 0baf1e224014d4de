/*
 * Copies the resultStatus, result and memo entries of an Alipay result map into fields; other keys
 * are ignored.
 */
package com.pritatix.sdk.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    /**
     * Default failure text, kept when the map is null or has no memo.
     */
    private String memo = "支付失败";

    public PayResult(Map<String, String> rawResult) {

        // A null map leaves resultStatus and result null, which AlipayService treats as a failure.
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
