/*
 * Reply type of the account endpoints. It carries every `UserBean` field and adds a helper that
 * turns a status into display text.
 */
package com.pritatix.sdk.bean;

import com.pritatix.sdk.util.BaseConstantUtil;

/**
 * 账号类接口的应答：状态与账号信息
 */
public class HttpReturnBean extends UserBean {

    /**
     * 应答状态对应的说明文字
     */
    public static String getReturnMessage(String status) {
        // The constant is the receiver of `equals`, so a null status falls through to "失败" without
        // throwing.
        if (BaseConstantUtil.HTTP_RESULT_SUC.equals(status)) {
            return "成功";
        } else if (BaseConstantUtil.STATUS_NEED_ACTIVATE.equals(status)) {
            return "账号需要激活";
        }
        return "失败";
    }
}
