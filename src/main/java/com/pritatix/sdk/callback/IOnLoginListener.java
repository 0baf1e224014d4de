/*
 * Receives a memo string on login and another on logout.
 */
package com.pritatix.sdk.callback;

/**
 * 登录监听
 */
public interface IOnLoginListener {
    void onLogin(String loginMemo);

    void onLogout(String logoutMemo);
}
