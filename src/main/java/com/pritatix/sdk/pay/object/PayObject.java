/*
 * Bridges a payment web page to native code. The page calls these methods from JavaScript to read
 * order details from the PritatixPay singleton's pay info map, read the configured channel and
 * pay-way settings, pick a payment method, and then confirm or cancel. The chosen method lives in
 * mPayWay. It starts as "wechatpay" and is overwritten by each choose call, so the page must
 * choose before calling sureOrder, which hands the current value and the activity to PritatixPay.
 */
package com.pritatix.sdk.pay.object;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;

import java.util.Map;

/**
 * js接口
 */
@SuppressLint("JavascriptInterface")
public class PayObject {

    private Activity mActivity;
    /**
     * Holds the pay way passed to sureOrder and returned by getPaywayName; a string set through
     * choosePayWay is stored exactly as given.
     */
    private String mPayWay;

    public PayObject(Activity activity) {
        mActivity = activity;
        mPayWay = "wechatpay";
    }

    @JavascriptInterface
    public void sureOrder() {
        PritatixPay.getInstance().sureOrder(mActivity, mPayWay);
    }

    @JavascriptInterface
    public void chooseAlipay() {
        mPayWay = "alipay";
    }

    @JavascriptInterface
    public void chooseUnionpay() {
        mPayWay = "unionpay";
    }

    @JavascriptInterface
    public void chooseWechatpay() {
        mPayWay = "wechatpay";
    }

    @JavascriptInterface
    public void choosePayWay(String payWay) {
        mPayWay = payWay;
    }

    @JavascriptInterface
    public boolean showGameArea() {
        Map<String, Object> payInfo = PritatixPay.getInstance().getPayInfo();
        String showGameArea = payInfo.get("showGameArea") != null ? String.valueOf(payInfo.get("showGameArea")) : null;
        // A missing or empty value, or any value other than "0", shows the area; only "0" hides
        // it.
        return TextUtils.isEmpty(showGameArea) || !"0".equals(showGameArea);
    }

    @JavascriptInterface
    public String getUsername() {
        Map<String, Object> payInfo = PritatixPay.getInstance().getPayInfo();
        String username = payInfo.get("username") != null ? String.valueOf(payInfo.get("username")) : null;
        if (!TextUtils.isEmpty(username)) return username;
        // Falls back to roleName when username is missing or empty.
        return String.valueOf(payInfo.get("roleName"));
    }

    @JavascriptInterface
    public String getMoney() {
        Map<String, Object> payInfo = PritatixPay.getInstance().getPayInfo();
        // money is stored in hundredths, so a value of "1234" is returned as "12.34".
        return Double.toString(Double.parseDouble(String.valueOf(payInfo.get("money"))) / 100d);
    }

    @JavascriptInterface
    public String getGameName() {
        return String.valueOf(PritatixPay.getInstance().getPayInfo().get("gameName"));
    }

    @JavascriptInterface
    public String getGameArea() {
        return String.valueOf(PritatixPay.getInstance().getPayInfo().get("gameArea"));
    }

    @JavascriptInterface
    public String getPaywayName() {
        return mPayWay;
    }

    @JavascriptInterface
    public int getPayChannel() {
        String channel = PropertiesUtil.getPropertiesValue("payChannel");
        try {
            return Integer.parseInt(channel);
        } catch (Exception e) {
            // A missing or non-numeric payChannel property yields channel 1.
            return 1;
        }
    }

    @JavascriptInterface
    public String getPayWays() {
        return PropertiesUtil.getPropertiesValue("payWays");
    }

    @JavascriptInterface
    public void cancel() {
        // Reports a failure carrying the localized cancel text, then closes the activity hosting
        // the page.
        PritatixPay.getInstance().payFailNotify(ResUtil.getString(mActivity, "lt_pay_cancel_msg"));
        mActivity.finish();
    }

    @JavascriptInterface
    public String getLanguage() {
        return PhoneUtil.getLanguage(mActivity);
    }
}
