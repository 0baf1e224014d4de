package org.cocos2dx.javascript.helpdex;

import android.app.Activity;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * 加载本地的 jar 或 dex，并把其中的类接到应用类加载器的 dex 列表之后，使反射可以找到它们
 */
public class DexLoaderUtil {
    /**
     * @param path 要加载的 jar 或 dex
     * @param dir  优化后的 dex 存放目录
     */
    public static void initDex(Activity activity, String path, String dir) throws Exception {
        ClassLoader appLoader = activity.getClassLoader();
        DexClassLoader dexLoader = new DexClassLoader(path, dir, null, appLoader);
        Object appPathList = getField(appLoader, BaseDexClassLoader.class, "pathList");
        Object dexPathList = getField(dexLoader, BaseDexClassLoader.class, "pathList");
        Object appElements = getField(appPathList, appPathList.getClass(), "dexElements");
        Object dexElements = getField(dexPathList, dexPathList.getClass(), "dexElements");
        int appLength = Array.getLength(appElements);
        int dexLength = Array.getLength(dexElements);
        Object elements = Array.newInstance(appElements.getClass().getComponentType(), appLength + dexLength);
        System.arraycopy(appElements, 0, elements, 0, appLength);
        System.arraycopy(dexElements, 0, elements, appLength, dexLength);
        Field field = appPathList.getClass().getDeclaredField("dexElements");
        field.setAccessible(true);
        field.set(appPathList, elements);
    }

    private static Object getField(Object obj, Class<?> cl, String name) throws Exception {
        Field field = cl.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }
}
