package org.cocos2dx.javascript;

/**
 * 本类用来和Cocos引擎进行C++层与java层互相调用的适配。本类为适配层
 */
public class SDKAdapter {
    //渠道相关的回调，回传到native层
    public static native void nativeChannelCallback(String action, String data);
    //和系统层相关的回调，回传到native层
    public static native void nativeSysUtilCallback(String cb,String data);
}
