/*
 * Shared plugin base: init keeps the Activity that subclasses later read as mActivity.
 */
package com.pritatix.sdk.plug.base;

import android.app.Activity;

/**
 * 插件基类
 */
public abstract class PlugBase {
    protected Activity mActivity;

    public void init(Activity activity) {
        mActivity = activity;
    }
}
