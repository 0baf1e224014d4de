/*
 * Plugin base for social login; each subclass implements login and reports through the given
 * callback.
 */
package com.pritatix.sdk.plug.base;

import android.app.Activity;

import com.pritatix.sdk.callback.IPritaTixCallback;

/**
 * 三方社交登录插件
 */
public abstract class SocialPlug extends PlugBase {
    public abstract void login(Activity activity, IPritaTixCallback callback);
}
