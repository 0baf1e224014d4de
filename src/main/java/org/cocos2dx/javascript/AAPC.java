/*
 * Static holder for the running game activity, set by AppActivity's onCreate.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * 当前游戏页面，供音频等工具取上下文
 */
public class AAPC {
    public static Activity activity;
}
