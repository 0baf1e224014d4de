/*
 * Shared constants for response checks, status codes, the Intent result key and one request code;
 * each one is described where it is declared.
 */
package com.pritatix.sdk.util;

public class BaseConstantUtil {
    /** 接口应答成功 */
    public static final String HTTP_RESULT_SUC = "success";
    /** 账号需要激活码激活 */
    public static final String STATUS_NEED_ACTIVATE = "10011";
    /** 回调给游戏的成功状态 */
    public static final String STATUS_SUCCESS = "1";
    /** 页面返回结果在 Intent 中的键 */
    public static final String RESULT = "result";
    /** 页面已处理结果，关闭后不再回到登录页 */
    public static final int REQUEST_CODE_NO_BACK = 100;
}
