/*
 * Base for monitoring plugins; every hook is empty, so a subclass overrides only the reports it
 * needs.
 */
package com.pritatix.sdk.plug.base;

/**
 * 监控插件：接收注册、登录、充值与事件上报
 */
public abstract class MonitorPlug extends PlugBase {
    public void register(String info) {
    }

    public void login(String loginAccount) {
    }

    public void pay(String param) {
    }

    public void eventReport(String event, String info) {
    }
}
