/*
 * Pays through an H5 page. pay first closes the progress tip, then either reports failure when the
 * order has no mweb_url, or loads that URL into PayActivity's WebView on the UI thread.
 */
package com.pritatix.sdk.pay.wechatpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pritatix.sdk.pay.IPayService;
import com.pritatix.sdk.pay.PayBean;
import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.pay.activity.PayActivity;
import com.pritatix.sdk.util.ProgressUtil;
import com.pritatix.sdk.util.ResUtil;

/**
 * 微信H5支付：在支付页的 WebView 中打开订单的 mweb_url，由微信完成支付
 */
public class WechatpayService implements IPayService {

    public WechatpayService(Context context) {
    }

    @Override
    public void pay(final Activity activity, final PayBean payBean) {
        ProgressUtil.dismissPayTip();
        // A null or empty URL ends the flow here with the failure text, before anything touches
        // the WebView.
        if (TextUtils.isEmpty(payBean.getMweb_url())) {
            PritatixPay.getInstance().showPayResult(false, ResUtil.getString(activity, "lt_pay_fail_msg"));
            return;
        }
        // The activity must be a PayActivity; the cast happens inside the runnable, on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((PayActivity) activity).getWebView().loadUrl(payBean.getMweb_url());
            }
        });
    }

    /**
     * No result is handled here; null is returned for every request.
     */
    @Override
    public String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return null;
    }

    @Override
    public void onDestroy() {
    }
}
