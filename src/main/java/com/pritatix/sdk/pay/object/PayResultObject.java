/*
 * Backs the payment result page. The outcome and message fixed at construction decide what happens
 * when the page calls close: PritatixPay reports either success or a failure carrying that
 * message, and then the activity finishes. The page can also read the message, the device
 * language, and a small JSON object of localized texts.
 */
package com.pritatix.sdk.pay.object;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.ResUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * js接口
 */
public class PayResultObject {

    private Activity mActivity;
    private boolean isSuccess;
    private String mPayMsg;

    public PayResultObject(Activity activity, boolean isSuccess, String payMsg) {
        this.isSuccess = isSuccess;
        this.mPayMsg = payMsg;
        mActivity = activity;
    }

    @JavascriptInterface
    public void close() {
        if (isSuccess) {
            PritatixPay.getInstance().paySuccessNotify();
        } else {
            PritatixPay.getInstance().payFailNotify(mPayMsg);
        }
        mActivity.finish();
    }

    @JavascriptInterface
    public String getMessage() {
        // A null message is returned as an empty string, so the page always receives text.
        return mPayMsg != null ? mPayMsg : "";
    }

    @JavascriptInterface
    public String getLanguage() {
        return PhoneUtil.getLanguage(mActivity);
    }

    @JavascriptInterface
    public String getString() {
        Map<String, String> textMap = new HashMap<String, String>();
        textMap.put("success", ResUtil.getString(mActivity, "lt_success_text"));
        textMap.put("fail", ResUtil.getString(mActivity, "lt_fail_text"));
        textMap.put("close", ResUtil.getString(mActivity, "lt_close_text"));
        StringBuffer result = new StringBuffer();
        result.append("{");
        for (Map.Entry<String, String> entry : textMap.entrySet()) {
            result.append("\"");
            result.append(entry.getKey());
            result.append("\":");
            result.append("\"");
            result.append(entry.getValue());
            result.append("\",");
        }
        // Each entry ends with a comma, so the last comma is replaced by the closing brace, giving
        // for example {"fail":"...","success":"...","close":"..."}; the key order follows HashMap
        // iteration, not insertion.
        result.setCharAt(result.length() - 1, '}');
        return result.toString();
    }

}
