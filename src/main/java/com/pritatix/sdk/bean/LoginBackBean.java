/*
 * Result given to the game on login, logout and quit. It adds a memo, status code, user name and
 * guest flag to `UserBean`.
 */
package com.pritatix.sdk.bean;

/**
 * 登录、注销与退出时回调给游戏的结果
 */
public class LoginBackBean extends UserBean {
    /**
     * These fields have setters only. They reach the game solely through the JSON from `objToStr`.
     */
    private String memo;
    private String statusCode;
    private String userName;
    private String isGuest;

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIsGuest(String isGuest) {
        this.isGuest = isGuest;
    }
}
