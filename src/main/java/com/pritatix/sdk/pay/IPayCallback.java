/*
 * Payment outcome callback: success carries no data, while fail passes a result text.
 */
package com.pritatix.sdk.pay;

/**
 * 支付结果回调
 */
public interface IPayCallback {
    void success();

    void fail(String result);
}
