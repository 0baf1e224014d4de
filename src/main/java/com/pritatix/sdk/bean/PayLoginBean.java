/*
 * Reply of a paid login: the amount to pay and a message, kept as the strings received, or null
 * when absent.
 */
package com.pritatix.sdk.bean;

/**
 * 收费登录时服务端返回的待支付信息
 */
public class PayLoginBean {
    private String amount;
    private String msg;

    public String getAmount() {
        return amount;
    }

    public String getMsg() {
        return msg;
    }
}
