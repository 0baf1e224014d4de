/*
 * Build constants, apk version code 2, patch version code 2 and the package name, exposed only
 * through static getters.
 */
package org.cocos2dx.javascript;

public class PatchVersion {
	private static final int apkVersionCode = 2;
	private static final int patchVersionCode = 2;
	private static final String packageName = "com.taojin.dungeon2";

	public static int getApkVersionCode() {return apkVersionCode;}
	public static int getPatchVersionCode() {return patchVersionCode;}
	public static String getPackageName() {return packageName;}
}
