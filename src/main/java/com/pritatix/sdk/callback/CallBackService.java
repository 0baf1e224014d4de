/*
 * Six hooks, for register, login, pay, logout, quit and cancel results. Each receives a result
 * string together with the game's callback, so an implementation decides what the game gets.
 * `IPritaTixCallback` itself has no register or cancel method.
 */
package com.pritatix.sdk.callback;

/**
 * SDK内部在回调游戏之前接收结果的服务
 */
public interface CallBackService {
    void registerCallBack(String param, IPritaTixCallback callback);

    void loginCallBack(String param, IPritaTixCallback callback);

    void payCallBack(String param, IPritaTixCallback callback);

    void logoutCallBack(String param, IPritaTixCallback callback);

    void quitCallBack(String param, IPritaTixCallback callback);

    void cancelCallBack(String param, IPritaTixCallback callback);
}
