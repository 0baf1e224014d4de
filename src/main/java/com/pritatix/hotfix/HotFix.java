/*
 * Splices a patch dex into the running app's class loader, so that classes found in the patch are
 * used in place of the app's own copies. `init` sets the optimized-dex directory inside the patch
 * directory. `isSavetoLoad` checks that the patch file exists and that the app loader is a
 * `BaseDexClassLoader`. `applyPatch` then calls `addDex`, which uses reflection to read
 * `pathList.dexElements` from a new `DexClassLoader` and from the app loader, and writes a merged
 * array back into the app loader.
 */
package com.pritatix.hotfix;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * 补丁加载：把校验过的补丁dex放到应用类加载器的dex列表最前面，
 * 之后加载的同名类取补丁中的版本。被修补的类都引用 com.hack.AntilazyLoad，
 * 因而不会在安装时被标记为只依赖本dex，补丁中的类可以替换它们。
 */
public class HotFix {
    /**
     * Set only by `init`. While it is null, `applyPatch` falls back to the app-private directory
     * that `Context.getDir("dexopt")` returns.
     */
    private static File mOptDir;

    /**
     * @param patchDir 补丁目录，其下 dexopt 存放优化后的dex
     */
    public static void init(Context context, File patchDir) {
        mOptDir = new File(patchDir, "dexopt");
        // The `mkdirs` result is ignored, so a directory that already exists is fine.
        mOptDir.mkdirs();
    }

    /**
     * 补丁文件存在且应用的类加载器能接受补丁时为 true
     */
    public static Boolean isSavetoLoad(Context context, String patchPath) {
        return new File(patchPath).isFile() && context.getClassLoader() instanceof BaseDexClassLoader;
    }

    public static void applyPatch(Context context, String patchPath) {
        try {
            File optDir = mOptDir != null ? mOptDir : context.getDir("dexopt", Context.MODE_PRIVATE);
            addDex(context.getClassLoader(), patchPath, optDir.getPath(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把 dexPath 的 dex 接到应用类加载器的 dex 列表中：first 为 true 时放在最前（补丁），否则接在最后
     *
     * @param optDir 优化后的 dex 存放目录
     */
    public static void addDex(ClassLoader appLoader, String dexPath, String optDir, boolean first) throws Exception {
        // This loader is created only so its parsed dex elements can be taken. Its parent is the
        // app loader.
        DexClassLoader dexLoader = new DexClassLoader(dexPath, optDir, null, appLoader);
        // `pathList` is declared on `BaseDexClassLoader` itself. `getDeclaredField` on the runtime
        // subclass would not find it, so the declaring class is passed explicitly.
        Object appPathList = getField(appLoader, BaseDexClassLoader.class, "pathList");
        Object appElements = getField(appPathList, appPathList.getClass(), "dexElements");
        Object dexPathList = getField(dexLoader, BaseDexClassLoader.class, "pathList");
        Object dexElements = getField(dexPathList, dexPathList.getClass(), "dexElements");

        // The order sets precedence, because class lookup walks the elements from index 0. With
        // `first` true, a patch with 1 element and an app with 2 gives [patch, app0, app1], so a
        // class present in both resolves to the patch.
        Object[] parts = first ? new Object[]{dexElements, appElements} : new Object[]{appElements, dexElements};
        int firstLength = Array.getLength(parts[0]);
        int secondLength = Array.getLength(parts[1]);
        // The new array uses the app array's component type so that `field.set` accepts it. Its
        // length is the sum of both arrays, 1 + 2 = 3 in the example above.
        Object elements = Array.newInstance(appElements.getClass().getComponentType(), firstLength + secondLength);
        System.arraycopy(parts[0], 0, elements, 0, firstLength);
        System.arraycopy(parts[1], 0, elements, firstLength, secondLength);
        // The whole array is replaced in one assignment. Lookups see either the old list or the
        // merged one.
        Field field = appPathList.getClass().getDeclaredField("dexElements");
        field.setAccessible(true);
        field.set(appPathList, elements);
    }

    /**
     * `getDeclaredField` searches only `cl`, not its superclasses, so callers must pass the class
     * that declares the field.
     */
    private static Object getField(Object obj, Class<?> cl, String name) throws Exception {
        Field field = cl.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }
}
