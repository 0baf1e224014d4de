/*
 * Plugin base for tools, started with an Activity, a result callable and a parameter string, then
 * ended by close.
 */
package com.pritatix.sdk.plug.base;

import android.app.Activity;

import com.pritatix.sdk.callback.Callable;

/**
 * 工具插件
 */
public abstract class ToolPlug extends PlugBase {
    public abstract void start(Activity activity, Callable<Object> callable, String param);

    public abstract void close();
}
