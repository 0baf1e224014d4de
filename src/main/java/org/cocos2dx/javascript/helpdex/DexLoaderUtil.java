package org.cocos2dx.javascript.helpdex;

import android.app.Activity;

import com.pritatix.hotfix.HotFix;

/**
 * 加载本地的 jar 或 dex，并把其中的类接到应用类加载器的 dex 列表之后，使反射可以找到它们
 */
public class DexLoaderUtil {
    /**
     * @param path 要加载的 jar 或 dex
     * @param dir  优化后的 dex 存放目录
     */
    public static void initDex(Activity activity, String path, String dir) throws Exception {
        // The activity's own class loader receives the dex, so classes in it are found through the
        // app's loader.
        HotFix.addDex(activity.getClassLoader(), path, dir, false);
    }
}
