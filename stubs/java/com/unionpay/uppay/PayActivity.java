/*
 * Stand-in for UnionPay's pay page (not served by any registry; a billing service, not rebuilt):
 * it makes no payment and at once returns the pay_result UPPayAssistEx gives it, failing an order
 * without a trade number.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        String result = tn == null || tn.isEmpty() ? "fail" : UPPayAssistEx.takeNextResult();
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
