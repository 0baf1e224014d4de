/*
 * Pays through the Alipay SDK. pay dismisses the progress tip, then handles the order in one of
 * two ways: an empty order string is reported as a failure at once, and otherwise PayTask.payV2
 * runs on a new thread. Either outcome goes through PritatixPay.showPayResult. No Activity results
 * are used.
 */
package com.pritatix.sdk.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pritatix.sdk.pay.IPayService;
import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.pay.PayBean;
import com.pritatix.sdk.util.ProgressUtil;
import com.pritatix.sdk.util.ResUtil;

import java.util.Map;

/**
 * 支付宝支付服务
 *
 */
public class AlipayService implements IPayService {

    private Activity mActivity;

    /**
     * The context argument is not used.
     */
    public AlipayService(Context context) {
    }

    @Override
    public void pay(final Activity activity, final PayBean payBean) {
        mActivity = activity;
        ProgressUtil.dismissPayTip();
        //判断订单信息是否为空
        if (TextUtils.isEmpty(payBean.getOrderInfo())){
             PritatixPay.getInstance().showPayResult(false, ResUtil.getString(activity,"lt_pay_fail_msg"));
        }else {
            //异步调用支付宝sdk
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    //调用支付宝sdk接口
                    Map<String, String> result = alipay.payV2(payBean.getOrderInfo(), true);
                    PayResult payResult = new PayResult(result);
                    //获取支付结果
                    String resultStatus = payResult.getResultStatus();
                    // 9000 is the only status treated as success. Any other status, or a missing
                    // one, reports the memo from the Alipay result.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        PritatixPay.getInstance().showPayResult(true, ResUtil.getString(activity,"lt_pay_success_msg"));
                    } else {
                        PritatixPay.getInstance().showPayResult(false, payResult.getMemo());
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Always null, because results are reported from the pay thread instead.
        return null;
    }

    @Override
    public void onDestroy() {

    }
}
