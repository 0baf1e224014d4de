/*
 * Builds cookies and tokens. Three methods DES-encrypt text with the caller's key through DesUtil,
 * giving an empty string on failure, while createPayCookie digests text through MD5Util.
 */
package com.pritatix.sdk.util;

/**
 * 登录校验串与接口cookie
 */
public class CookieUtil {
    /**
     * 本地登录校验串：同一用户名与sid总得到同一结果
     */
    public static String encryptLoginCookie(String username, String sid, String key) {
        // The plaintext is username|sid, so u1 and 42 give u1|42.
        return DesUtil.encrypt(username + "|" + sid, key);
    }

    /**
     * 账号接口的cookie：sid的密文
     */
    public static String encryptMobileCookie(String sid, String key) {
        // A null sid becomes the text null, so encryption still runs.
        return DesUtil.encrypt(String.valueOf(sid), key);
    }

    public static String encryptMsg(String msg, String key) {
        return DesUtil.encrypt(msg, key);
    }

    /**
     * 下单cookie：用户、游戏与金额的摘要
     */
    public static String createPayCookie(String userId, String game, String money) {
        // Yields 32 uppercase hex characters, or null if hashing fails.
        return MD5Util.getMD5(userId + "#" + game + "#" + money);
    }
}
