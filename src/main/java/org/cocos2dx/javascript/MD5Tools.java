/*
 * Computes MD5 digests of strings, byte arrays and file contents as 32 lowercase hex characters,
 * using one shared digit table. It also has a general byte-to-hex converter and a formatter that
 * splits a 12-character string into pairs. The digest methods catch all exceptions: the string and
 * byte versions return null, and the file version returns an empty string.
 */
package org.cocos2dx.javascript;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Tools {

	   private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	/**
	 * 生成字符串的md5校验值
	 */
	public static String hexdigest(String s) {
		try {
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			return hexdigest(s.getBytes());
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * 生成byte[]的md5校验值
	 */
	public static String hexdigest(byte[] bInput) {
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(bInput);
			// 获得密文
			byte[] md = mdInst.digest();
			// 把密文转换成十六进制的字符串形式
			char str[] = new char[16 * 2];
			int k = 0;
			// Each of the 16 digest bytes becomes two characters, high nibble first; masking with
			// 0xf drops sign extension, so byte 0xA3 gives "a" then "3".
			for (int i = 0; i < 16; i++) {
				byte byte0 = md[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception ex) {
		}
		return null;
	}
    
    /**
     * 获取文件的md5校验值
     */
	public static String getFileMD5(String filePath) {
		try (FileInputStream fis = new FileInputStream(new File(filePath))) {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// Reading in 2048-byte chunks keeps memory use fixed whatever the file size;
			// try-with-resources closes the stream on every path.
			byte[] buffer = new byte[2048];
			int length = -1;
			while ((length = fis.read(buffer)) != -1) {
				mdInst.update(buffer, 0, length);
			}
			byte[] md = mdInst.digest();
			// 把密文转换成十六进制的字符串形式
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = md[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}
	public static String byte2hex(byte[] b) {
		StringBuffer sb = new StringBuffer(b.length);
		String sTemp;
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF maps a negative byte to 0–255, and single-digit results are
			// padded: 0x05 gives "05" and -1 gives "ff".
			sTemp = Integer.toHexString(0XFF & b[i]);
			if (sTemp.length() == 1) {
				sb = sb.append("0").append(sTemp);
			} else {
				sb = sb.append(sTemp);
			}
		}
		return String.valueOf(sb);
	}
	/**
	 * Only a 12-character input is split, with the separator between six pairs, so "a1b2c3d4e5f6"
	 * with ":" gives "a1:b2:c3:d4:e5:f6"; any other length, null or empty input gives "".
	 */
	public static String split(String temp,String split){
		StringBuffer tempBuffer = new StringBuffer();
		try {
			if(temp != null){
				if(!"".equals(temp)){
					if(temp.length() == 12){
						String k1 = temp.substring(0, 2);
						String k2 = temp.substring(2, 4);
						String k3 = temp.substring(4, 6);
						String k4 = temp.substring(6, 8);
						String k5 = temp.substring(8, 10);
						String k6 = temp.substring(10, 12);
						tempBuffer.append(k1).append(split).append(k2).append(split).append(k3).append(split).append(k4).append(split).append(k5).append(split).append(k6);
					} 
				}
			}
		} catch (Exception e) {
		}
		return tempBuffer.toString();
   }
}
