/*
 * Payment result sent to the game. The order number, amount, currency and result text travel in
 * the JSON from `objToStr`, next to `BaseBean`'s `status`, `type` and `message`.
 */
package com.pritatix.sdk.bean;

/**
 * 支付结果回调给游戏的内容
 */
public class PayBackBean extends BaseBean {
    /**
     * Setters only. Values are read back solely through Gson serialization.
     */
    private String pritatixNo;
    private String money;
    private String currency;
    private String resultMsg;

    public void setPritatixNo(String pritatixNo) {
        this.pritatixNo = pritatixNo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
