/*
 * Holds the `status`, `type` and `message` fields shared by server replies and by results sent to
 * the game, and turns any subclass into JSON.
 */
package com.pritatix.sdk.bean;

import com.google.gson.Gson;

/**
 * 服务端应答与回调结果的公共字段
 */
public class BaseBean {
    private String status;
    private String type;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 转为JSON字符串，空字段不输出
     */
    public String objToStr() {
        // `Gson.toJson(Object)` uses the runtime class, so a subclass such as `UserBean` is
        // written with its own fields plus these three.
        return new Gson().toJson(this);
    }
}
