package com.pritatix.sdk.pay;

import com.hack.AntilazyLoad;

public class PayConstant {
    /**
     * Comma-separated; each entry must match a package under com.pritatix.sdk.pay that the factory
     * can load.
     */
    public static final String PAY_WAYS = "wechatpay,alipay,unionpay";
    public static final String FILE_NAME = "payWay_data";
    public static final String PAY_LOGIN_API = "payLogin";
    public static final String PAY_ORDER_API = "payOrder";

    public static final String PAGE_URL_PAY = "Recharge.html";

    /**
     * Channel codes are strings; code 5 is not defined here.
     */
    public static final String PAY_CHANNEL_UNION = "1";
    public static final String PAY_CHANNEL_ALIPAY = "2";
    public static final String PAY_CHANNEL_WECHAT = "3";
    public static final String PAY_CHANNEL_ALIPAYQR = "4";
    public static final String PAY_CHANNEL_GOOGLE = "6";


    public static final String PRITATIX_PAY_LOGIN = "/terrace/drm_charge!getDrmChargeNo.action";
    public static final String PRITATIX_PAY_ORDER = "/pay/create_order";

    public PayConstant() {
        // References AntilazyLoad so this class is linked against it
        Class<AntilazyLoad> c = AntilazyLoad.class;
    }
}
