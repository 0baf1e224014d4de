/*
 * Response of the order-creation request; it has no setters or constructor, so its fields can only
 * be filled reflectively, as Gson does for HttpUtil's JSON calls.
 */
package com.pritatix.sdk.pay;

/**
 * 新版下单接口的应答：status 为 1 时 data 是订单
 */
public class PayBaseBean {
    private int status;
    private String message;
    private PayBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PayBean getData() {
        return data;
    }
}
