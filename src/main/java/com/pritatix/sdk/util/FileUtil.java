/*
 * Static helpers that save, load, append, copy and delete text files in three places: a directory
 * the caller gives, a fixed subfolder of the device's external storage, or the app's assets. The
 * *PritatixData methods build the subfolder path and then call saveData or loadData. The *SDCard
 * methods first check that external storage is mounted and resolve the directory against its root.
 * The read helpers differ on missing or empty content: some return null and readFromAssets returns
 * an empty string. No state is shared between calls.
 */
package com.pritatix.sdk.util;

import android.app.Activity;
import android.os.Environment;

import com.hack.AntilazyLoad;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtil {
	public FileUtil() {
		// 引用 AntilazyLoad 类
		Class<AntilazyLoad> antilazyLoad = AntilazyLoad.class;
	}

	/**
	 * Creates the directory if needed, then overwrites the file with data in the platform default
	 * charset. The writer is closed in finally, so the stream is released even if write throws. If
	 * mkdirs fails, the FileOutputStream constructor throws FileNotFoundException to the caller.
	 */
	public static void saveData(String data, String dirPath, String fileName)
			throws IOException {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// File(parent, child) joins the two parts on Android's Unix file system, so dirPath "a"
		// and fileName "b.txt" give a/b.txt despite the leading slash.
		File file = new File(dirPath, "/" + fileName);
		FileOutputStream outStream = new FileOutputStream(file);
		Writer writer = new OutputStreamWriter(outStream);
		try {
			writer.write(data);
		} finally {
			writer.close();
		}
	}

	/**
	 * 读取本地的数据信息
	 * 
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static String loadData(String dirPath, String fileName)
			throws FileNotFoundException, IOException {
		// Lines are joined with no separator, so a file holding "ab\ncd" comes back as "abcd".
		// Null is returned when the directory or file is missing or the content is empty, which
		// includes a file of only blank lines.
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			File fileDir = new File(dirPath);
			if (!fileDir.exists()) {
				return null;
			}

			File file = new File(dirPath, "/" + fileName);
			if (!file.exists()) {
				return null;
			}

			// Once the stream is wrapped, br owns it, and closing br in finally closes it too.
			FileInputStream inStream = new FileInputStream(file);
			br = new BufferedReader(new InputStreamReader(inStream));
			String line = new String();
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			if ("".equals(sb.toString())) {
				return null;
			}

			return sb.toString();
		} finally {
			if (br != null) {
				br.close();
			}
		}
	}

	/** 删除文件 */
	public static boolean deleteFile(String dirPath, String fileName) {
		// A missing file counts as deleted and returns true; otherwise this returns the result of
		// File.delete, which is false for a non-empty directory.
		File file = new File(dirPath, fileName);
		if (!file.exists())
			return true;
		else
			return file.delete();
	}

	/**
	 * Writes to the same external-storage subfolder that getPritatixPath returns, and saveData
	 * creates it on first use.
	 */
	public static void savePritatixData(String data, String fileName)
			throws IOException {
		String dirPath = Environment.getExternalStorageDirectory().getPath()+"/pritatixSdk";
		saveData(data, dirPath, fileName);
	}

	/**
	 * Returns null under the same conditions as loadData, including when the folder does not exist
	 * yet.
	 */
	public static String loadPritatixData(String fileName)
			throws FileNotFoundException, IOException {
		String dirPath = Environment.getExternalStorageDirectory().getPath()+"/pritatixSdk";
		return loadData(dirPath, fileName);
	}

	/**
	 * Unlike deleteFile, the delete result is discarded, so callers cannot tell whether removal
	 * succeeded.
	 */
	public static void deletePritatixFile(String fileName) {
		String dirPath = Environment.getExternalStorageDirectory().getPath()+"/pritatixSdk";
		File file = new File(dirPath, "/" + fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 将一个字符串写入到文件中
	 * 
	 * @param file
	 * @param content
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void writeLine(File file, String content)
			throws FileNotFoundException, IOException {

		// Opens in append mode, so each call adds content plus a line separator after any existing
		// text; the file is created if absent.
		try (FileOutputStream out = new FileOutputStream(file, true)) {
			OutputStreamWriter osw = new OutputStreamWriter(out);
			BufferedWriter writer = new BufferedWriter(osw);
			writer.write(content);
			writer.newLine();
			writer.flush();
			writer.close();
		}
	}

	/**
	 * 将一个字符串数据保存到指定目录的指定文件中
	 * 
	 * @param directory
	 *            文件中所在的目录名称
	 * @param fileName
	 *            文件名称
	 * @param message
	 *            要保存的字符串数据
	 * @return 是否保存成功
	 */
	public static boolean saveToSDCard(String directory, String fileName,
			String message) {
		// Each of the three SDCard methods returns early unless the storage state is
		// MEDIA_MOUNTED; here that gives false.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			return false;
		}

		FileOutputStream fos = null;
		try {
			// directory is resolved under the external storage root, so "logs" becomes
			// <root>/logs.
			File dirFile = new File(Environment.getExternalStorageDirectory(),
					directory);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}

			File saveFile = new File(dirFile.getAbsolutePath(), fileName);

			// false means an existing file is truncated, and the text is encoded as UTF-8, whereas
			// saveData uses the default charset.
			fos = new FileOutputStream(saveFile, false);
			fos.write(message.getBytes("utf-8"));
			fos.flush();
		} catch (Exception e) {
			// Any failure, including a null message, returns false, and the finally block still
			// closes the stream.
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when write and flush succeeded; a failed close is printed and does not
		// change the result.
		return true;
	}

	/**
	 * 从指定目录的指定文件中读取一个字符串数据
	 * 
	 * @param directory
	 *            文件中所在的目录名称
	 * @param fileName
	 *            文件名称
	 */
	public static String readFromSDCard(String directory, String fileName) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			return null;
		}

		FileInputStream fis = null;
		try {
			File dirFile = new File(Environment.getExternalStorageDirectory(),
					directory);
			File readFile = new File(dirFile.getAbsolutePath(), fileName);
			if (!readFile.exists()) {
				return null;
			}
			fis = new FileInputStream(readFile);

			// All bytes are gathered before decoding, so a UTF-8 character split across two
			// 1024-byte reads still decodes correctly.
			byte[] buffer = new byte[1024];
			int len = 0;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			while ((len = fis.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			return bytes.toString("utf-8");
		} catch (Exception e) {
			// A read failure or a bad charset maps to null, the same result as a missing file or
			// unmounted storage.
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 删除指定目录的指定文件
	 * 
	 * @param directory
	 *            文件中所在的目录名称
	 * @param fileName
	 *            文件名称
	 */
	public static boolean deleteFromSDCard(String directory, String fileName) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			return false;
		}

		File dirFile = new File(Environment.getExternalStorageDirectory(),
				directory);
		File deleteFile = new File(dirFile.getAbsolutePath(), fileName);
		// Same contract as deleteFile: a missing file returns true.
		if (!deleteFile.exists())
			return true;
		else
			return deleteFile.delete();
	}

	/**
	 * Copies a regular file into createPath under its own name and returns the new File; the
	 * destination is overwritten if present. Null is returned when the source is missing, is a
	 * directory, or any step throws.
	 */
	public static File copyFile(String fromFilePath, String createPath) {
		try {
			File fromFile = new File(fromFilePath);
			if (fromFile.exists()) {
				if (fromFile.isDirectory()) {
					return null;
				} else {
					File desFileDir = new File(createPath);
					if (!desFileDir.exists()) {
						desFileDir.mkdirs();
					}
					
					// The substring keeps the leading separator, so "/a/b/c.txt" gives "/c.txt",
					// which File joins as createPath/c.txt. A path with no separator gives
					// lastIndexOf -1, substring throws, and the outer catch returns null.
					File desFile = new File(desFileDir, fromFilePath
							.substring(fromFilePath
									.lastIndexOf(File.separator)));
					try (InputStream input = new FileInputStream(fromFile);
							FileOutputStream fos = new FileOutputStream(desFile)) {
						byte[] buf = new byte[1024];
						int count;
						while ((count = input.read(buf)) != -1) {
							fos.write(buf, 0, count);
						}
						return desFile;
					}
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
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
	public static void cleanDirectory(File path, boolean deleteRoot) {
		// Works depth-first: subdirectories are emptied before they are deleted, because
		// File.delete cannot remove a non-empty directory. deleteRoot applies only to this call's
		// path, and nested directories are always removed. If path is a plain file and deleteRoot
		// is true, the file itself is deleted.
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

	/** 获取leitingSdk的根目录 */
	public static String getPritatixPath() {
		// Same location that savePritatixData, loadPritatixData and deletePritatixFile build.
		return Environment.getExternalStorageDirectory().getPath()
				+ File.separator + "pritatixSdk";
	}
	
	/**
	 * 从assets目录下读取某文件内容
	 * @param assetFile Assets 下文件的名称
	 * @return 文件的内容
	 */
	public static String readFromAssets(Activity activity,String assetFile) {
		// Try-with-resources closes the asset stream; any failure, including a missing asset,
		// returns an empty string rather than null.
		try (InputStream in = activity.getAssets().open(assetFile)) {
			return readTextFromInputStream(in);
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Every line gets "\n" after it, so "\r\n" endings are normalised and non-empty input always
	 * ends with a newline. Text is decoded with the default charset, and the stream is left open
	 * for the caller to close.
	 */
	public static String readTextFromInputStream(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuffer text = new StringBuffer("");
		String line = null;
		while ((line = reader.readLine()) != null) {
			text.append(line);
			text.append("\n");
		}
		return text.toString();
	}
}
