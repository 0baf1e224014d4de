/*
 * The four channels by which results reach the game. Each receives JSON such as the output of a
 * bean's `objToStr`, as `BaseService.socialLogin` sends for a `LoginBackBean`.
 */
package com.pritatix.sdk.callback;

/**
 * 游戏接收SDK结果的回调，参数均为JSON字符串
 */
public interface IPritaTixCallback {
    void loginCallBack(String result);

    void loginOutCallBack(String result);

    void payCallBack(String result);

    void quitCallBack(String result);
}
