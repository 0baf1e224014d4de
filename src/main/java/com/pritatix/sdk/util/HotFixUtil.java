/*
 * Downloads, verifies and loads hot-fix dex patches, keeping progress in static fields that all
 * methods share. applyPatchOnLaunch must run first: it reads the SDK version from assets, sets the
 * patch folder under the app's files directory, and replays the patches named in a list file. That
 * list file must match a token stored in SharedPreferences, and any patch that fails verification
 * is marked broken. checkPatchInfo then fetches a remote patch index on a background thread and
 * marks new or broken patches. getPatch downloads, checks and unzips each marked patch, then
 * applyPatch loads the new dex files through a HotFix class found by reflection and appends them
 * to the list file.
 */
package com.pritatix.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hack.AntilazyLoad;
import com.pritatix.sdk.bean.PatchInfoBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class HotFixUtil {

	// 热修复
	public static final int STATE_CHECK_COMPLETELY = 0;
	public static final int STATE_DOWNLOAD_COMPLETELY = 1;
	
	/**
	 * Name of the list file in the patch folder; each line holds one patch's dex info as JSON,
	 * appended in the order applied.
	 */
	private static final String DEX_INFO_FILE = "patchesList.txt";
	/**
	 * getFileToken uses both keys, so changing either one makes every stored token fail, and saved
	 * patches are rejected at the next launch.
	 */
	private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
	private static final String MOBILE_KEY = "MOBILE_KEY_PLACEHOLDER";
	
	private static String patchInfoUrl = "https://patch.example/androidpatch/";
	/**
	 * Highest patch version applied or downloaded so far, kept as a numeric string and compared
	 * with Integer.parseInt. It is reset to mSdkVersionCode when no valid local record exists.
	 */
	private static String mPatchVersion;
	private static String mSdkVersion;
	/**
	 * Last dot-separated part of mSdkVersion, so "1.2.3" gives "3".
	 */
	private static String mSdkVersionCode;
	/**
	 * Set by applyPatchOnLaunch to <files dir>/pritatixSdk/hotfix/patch.
	 */
	private static String mPatchPath;
	private static PatchInfoBean mPatchInfo;
	/**
	 * Cleared when a dex fails verification at launch or HotFix reports it cannot load one. After
	 * that no more dex files are loaded in this process, though entries are still recorded.
	 */
	private static boolean isSaveToLoad = true;
	/**
	 * JSON lines for newly downloaded patches (option 1) waiting for applyPatch.
	 */
	private static List<String> mDexList = new ArrayList<String>();
	/**
	 * Versions whose local dex failed verification at launch; checkPatchInfo downloads these again
	 * even when they are not newer.
	 */
	private static List<String> mBrokenPatchList = new ArrayList<String>();

	public HotFixUtil() {
		// 引用 AntilazyLoad 类
		Class<AntilazyLoad> antilazyLoad = AntilazyLoad.class;
	}

	/**
	 * Needs mSdkVersion from applyPatchOnLaunch. The main version drops the last segment, so
	 * "1.2.3" gives "1.2" and the index fetched is patchinfo_v1.2.json under the configured base
	 * URL.
	 */
	public static void checkPatchInfo(final Context context) {
		patchInfoUrl = getPatchInfoUrl(context);
		final String mainVersion = mSdkVersion.substring(0,
				mSdkVersion.lastIndexOf("."));
		if(TextUtils.isEmpty(mainVersion))
			return;

		new Thread(new Runnable() {
			{
				Class<AntilazyLoad> antilazyLoad = AntilazyLoad.class;
			}

			@Override
			public void run() {
				// 手机端通过拼接给出的参数,来获得对应的补丁信息文件
				StringBuffer url = new StringBuffer();
				url.append(patchInfoUrl).append("patchinfo").append("_v")
						.append(mainVersion).append(".json");
				// A null index skips marking and downloading entirely.
				mPatchInfo = HttpUtil.httpGetJson(PatchInfoBean.class,
						url.toString(), 5000);

				// 通过解析得到的补丁信息,标记需要下载的补丁（1: 新补丁, 2: 重新下载已损坏的补丁）
				if (mPatchInfo != null) {
					boolean hasNewPatch = false;
					PatchInfoBean.PatchBean[] patches = mPatchInfo.getPatches();
					for (PatchInfoBean.PatchBean patch : patches) {
						// Example: with mPatchVersion "3", patches 2 and 3 are skipped unless
						// listed as broken, in which case they get option 2, and patch 4 gets
						// option 1; marking any patch sets hasNewPatch.
						if (mPatchVersion != null
								&& Integer.parseInt(patch.getVersion()) <= Integer
										.parseInt(mPatchVersion)) {
							if (!mBrokenPatchList.contains(patch.getVersion()))
								continue;

							patch.setDownloadOption(2);
						} else {
							patch.setDownloadOption(1);
						}

						hasNewPatch = true;
					}

					// 下载所需补丁文件
					if (hasNewPatch)
						getPatch(context);
				}
			}
		}).start();

	}

	/** 获得补丁,并保存在本地磁盘 */
	public static void getPatch(Context context) {
		// mPatchVersion equals the SDK version code when applyPatchOnLaunch found no valid record,
		// so leftover files in the patch folder are wiped before downloading.
		File patchDir = new File(mPatchPath);
		if (!patchDir.exists()) {
			patchDir.mkdirs();
		} else {
			if (mPatchVersion.equals(mSdkVersionCode)) {
				cleanDirectory(patchDir, false);
			}
		}

		// Downloads go to a sibling tempPatch folder, which is deleted in full after the loop.
		File tempDir = new File(patchDir.getParent() + File.separator
				+ "tempPatch");
		if (!tempDir.exists()) {
			tempDir.mkdir();
		}

		// Patches are handled in index order. The loop stops at the first failed download,
		// checksum or verification, so later patches are not fetched, but earlier successes are
		// still applied.
		for (PatchInfoBean.PatchBean patch : mPatchInfo.getPatches()) {
			if (patch.getDownloadOption() == 1
					|| patch.getDownloadOption() == 2) {
				StringBuffer url = new StringBuffer();
				url.append(mPatchInfo.getBaseUrl()).append("/")
						.append(patch.getFileName());

				File downFile = HttpUtil.httpGetFile(tempDir.getPath()
						+ File.separator + patch.getFileName(), url.toString(),
						5000);

				// 校验下载的补丁包,失败则停止处理后续补丁
				if (downFile != null
						&& validateFile(downFile, patch.getMd5())) {
					//校验成功 则先解压
					String unZipFileName = downFile.getPath().substring(0, downFile.getPath().lastIndexOf("."));
					// Each archive is unzipped beside itself into a folder named without its
					// extension, so tempPatch/p4.zip goes to tempPatch/p4. An unzip error is only
					// printed, and the missing patchinfo.txt then makes verifyAndSavePatch fail.
					try {
						ZipUtil.unzip(downFile.getPath(), unZipFileName);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (verifyAndSavePatch(unZipFileName,
							patch.getDownloadOption())) {
						// mPatchVersion only moves upward, so downloading an older broken patch
						// again (option 2) leaves the version unchanged.
						if (mPatchVersion == null
								|| Integer.parseInt(patch.getVersion()) > Integer
										.parseInt(mPatchVersion)) {
							mPatchVersion = patch.getVersion();
						}
					} else {

						break;
					}
				} else {
					break;
				}

			}
		}

		// 清除缓存文件
		cleanDirectory(tempDir, true);

		// Runs even after a break, and loads whatever entries reached mDexList.
		applyPatch(context);
	}

	// 校验下载的补丁文件
	private static boolean verifyAndSavePatch(String downFileName, int downloadOption) {
		// Reads only the first line of patchinfo.txt as the dex description, checks the dex
		// against its token, and moves the dex into the patch folder. Only option 1 entries join
		// mDexList, because a repaired broken patch is already in the list file and only its file
		// is replaced. Empty info, a token mismatch or any exception returns false.
		Gson gson = new Gson();
		File patchPathDir = new File(mPatchPath);
		if (!patchPathDir.exists())
			patchPathDir.mkdir();

		try (FileInputStream fis = new FileInputStream(downFileName
				+ File.separator + "patchinfo.txt")) {
			InputStreamReader input = new InputStreamReader(fis);
			BufferedReader bufReader = new BufferedReader(input);
			String line;
			PatchInfoBean.DexInfoBean dexInfo;
			if ((line = bufReader.readLine()) != null && !"".equals(line)) {
				dexInfo = gson.fromJson(line, PatchInfoBean.DexInfoBean.class);
				// 校验dex
				File tempDex = new File(downFileName + File.separator
						+ dexInfo.getFileName());
				// 通过dex的md5生成token并与dexInfo保存的token进行比对
				if (verifyFile(tempDex, dexInfo.getToken())) {
					tempDex.renameTo(new File(mPatchPath + File.separator
							+ dexInfo.getFileName()));

					if (downloadOption == 1) {
						mDexList.add(line);
					}

					bufReader.close();
					return true;
				}
			}

			bufReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	// 应用补丁文件
	public static void applyPatch(Context context) {
		// Nothing to do when no new patch passed verification.
		if (mDexList == null || mDexList.size() == 0)
			return;

		Gson gson = new Gson();
		PatchInfoBean.DexInfoBean dexInfo;
		File listFile = new File(mPatchPath + File.separator + DEX_INFO_FILE);
		try {
			if (!listFile.exists()) {
				listFile.createNewFile();
			}

			// HotFix is looked up by name and its static (Context, String) methods are invoked
			// with a null receiver. If the class or a method is absent, the exception ends the
			// method before the version and token are saved.
			Class<?> hotFix = Class.forName("com.pritatix.hotfix.HotFix");
			Method isSaveToLoadMethod = hotFix.getMethod("isSavetoLoad",
					Context.class, String.class);
			Method applyPatchMethod = hotFix.getMethod("applyPatch",
					Context.class, String.class);

			// isSavetoLoad is asked first, and applyPatch runs only on true; false or null clears
			// isSaveToLoad for the rest of the run. Each entry is appended to the list file either
			// way.
			for (int nIndex = 0; nIndex < mDexList.size(); nIndex++) {
				if (isSaveToLoad) {
					dexInfo = gson.fromJson(mDexList.get(nIndex),
							PatchInfoBean.DexInfoBean.class);
					File patchDex = new File(mPatchPath + File.separator
							+ dexInfo.getFileName());
					Boolean canApply = (Boolean) isSaveToLoadMethod.invoke(
							null, context, patchDex.getPath());
					if (canApply != null) {
						if(canApply){
							applyPatchMethod.invoke(null, context,
									patchDex.getPath());
						}else{
							isSaveToLoad = false;
						}
					}else{
						isSaveToLoad = false;
					}
				}
				
				savePatchInfo(listFile, mDexList.get(nIndex));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// The token covers the whole list file after appending, so the launch check fails if the
		// file changes later. Version and token are committed together.
		String token = getFileToken(listFile);
		SharedPreferences sp = context.getSharedPreferences("PatchInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("version", mPatchVersion);
		editor.putString("token", token);
		editor.commit();
	}

	/** 应用从本地加载补丁 */
	public static void applyPatchOnLaunch(Context context) {
		// getSdkVersion falls back to "9.9.9", which gives a version code of "9".
		mSdkVersion = getSdkVersion(context);
		mSdkVersionCode = mSdkVersion.substring(mSdkVersion.lastIndexOf(".") + 1);

		String pritatixFolder = context.getFilesDir() + File.separator
				+ "pritatixSdk";
		File tempPath = new File(pritatixFolder, "hotfix");
		mPatchPath = tempPath.getPath() + File.separator + "patch";

		// 通过读取本地的情况来看
		SharedPreferences sp = context.getSharedPreferences("PatchInfo",
				Context.MODE_PRIVATE);
		// Each early return sets mPatchVersion to the SDK version code, meaning no patch is
		// applied, and this later makes getPatch clear the patch folder.
		mPatchVersion = sp.getString("version", null);

		if (mPatchVersion == null) {
			// 如果找不到对应版本,就说明之前的补丁也不存在
			mPatchVersion = mSdkVersionCode;
			return;
		}

		// 如果找不到指定的dex或者验证这个文件不通过
		File listFile = new File(mPatchPath + File.separator + DEX_INFO_FILE);
		if (!listFile.exists()) {
			mPatchVersion = mSdkVersionCode;
			return;
		}
		// A missing stored token also fails this check.
		if (!verifyFile(listFile, sp.getString("token", null))) {
			mPatchVersion = mSdkVersionCode;
			return;
		}

		Gson gson = new Gson();
		String version = HotFixUtil.mSdkVersionCode;
		String line = null;
		PatchInfoBean.DexInfoBean dexInfo;
		try (FileInputStream fis = new FileInputStream(mPatchPath
				+ File.separator + DEX_INFO_FILE)) {
			InputStreamReader input = new InputStreamReader(fis);
			BufferedReader bufReader = new BufferedReader(input);

			Class<?> hotFix = Class.forName("com.pritatix.hotfix.HotFix");
			Method applyPatchMethod = hotFix.getMethod("applyPatch",
					Context.class, String.class);

			// Reading stops at the first empty line. A dex loads only if it is verified, loading
			// is still allowed, and its version is above the SDK version code: code "3" loads
			// patch 4 but not patch 3.
			while ((line = bufReader.readLine()) != null && !"".equals(line)) {
				dexInfo = gson.fromJson(line, PatchInfoBean.DexInfoBean.class);
				File patchDex = new File(mPatchPath + File.separator
						+ dexInfo.getFileName());

				// 如果校验通过
				if (verifyFile(patchDex, dexInfo.getToken())) {
					if (isSaveToLoad && Integer.parseInt(dexInfo.getVersion()) > Integer
							.parseInt(version)) {
						applyPatchMethod.invoke(null, context,
								patchDex.getPath());
					}
				} else {
					// A failed dex is deleted and its version recorded so checkPatchInfo fetches
					// it again. Later entries are still verified, but none are loaded.
					isSaveToLoad = false;
					if (patchDex.exists())
						patchDex.delete();

					mBrokenPatchList.add(dexInfo.getVersion());
				}
			}

			bufReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除一个文件夹下的所有文件
	 * 
	 * @param path
	 *            文件夹的根路径
	 * @param deleteRoot
	 *            是否删除根路径
	 */
	private static void cleanDirectory(File path, boolean deleteRoot) {
		// Same recursive delete as FileUtil.cleanDirectory: children first, then the root when
		// deleteRoot is true.
		if (path.isDirectory()) {
			for (File file : path.listFiles()) {
				if (file.isDirectory()) {
					cleanDirectory(file, true);
				} else {
					file.delete();
				}
			}
		}

		if (deleteRoot)
			path.delete();
	}

	private static void savePatchInfo(File patchFile, String line) {
		// Appends one line plus a separator, creating the file if needed; errors are only printed
		// and do not stop applyPatch.
		try (FileOutputStream out = new FileOutputStream(patchFile, true)) {
			OutputStreamWriter osw = new OutputStreamWriter(out);
			BufferedWriter writer = new BufferedWriter(osw);
			writer.write(line);
			writer.newLine();
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 校验整包
	private static boolean validateFile(File file, String md5) {
		// Compares the archive's MD5 with the index value as an exact, case-sensitive string; a
		// null expected value always fails.
		if (md5 == null)
			return false;

		if (md5.equals(MD5Util.getMD5(file)))
			return true;
		else {
			return false;
		}
	}

	private static boolean verifyFile(File tempDex, String token) {
		// A null token fails; otherwise the file's token is recomputed and compared exactly.
		if (token == null)
			return false;

		if (token.equals(getFileToken(tempDex)))
			return true;
		else {
			return false;
		}
	}

	private static String getFileToken(File file) {
		// The token is DesUtil.encrypt of the file's MD5 followed by MOBILE_KEY, keyed by DES_KEY,
		// so it changes whenever the file contents change.
		return DesUtil.encrypt(MD5Util.getMD5(file) + MOBILE_KEY, DES_KEY);
	}

	public static String getSdkVersion(Context context) {
		// Returns hotfixVersion from sdkConfig.properties in assets, or "9.9.9" when the asset is
		// missing or unreadable or the value is empty.
		String code = "9.9.9";
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open("sdkConfig.properties")) {
			properties.load(in);
			code = properties.getProperty("hotfixVersion");
			if (!TextUtils.isEmpty(code))
				return code;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "9.9.9";
	}
	
	public static String getPatchInfoUrl(Context context) {
		// A non-empty patchInfoUrl in pritatix.properties overrides the current value, and
		// checkPatchInfo stores the result back. "patchinfo" is appended to it directly, so any
		// trailing slash must be part of the value.
		String url = patchInfoUrl;
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open("pritatix.properties")) {
			properties.load(in);
			url = properties.getProperty("patchInfoUrl");
			if (!TextUtils.isEmpty(url))
				return url;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return patchInfoUrl;
	}
}
