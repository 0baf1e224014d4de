/*
 * Checks user input before it is used: digit-only strings, Chinese real names, and 18-character ID
 * numbers whose last character must equal a check code computed from the first seventeen digits.
 */
package com.pritatix.sdk.util;

/**
 * 输入格式校验
 */
public class PreCheck {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 非空且全为数字
     */
    public static boolean isNum(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * 2到15个汉字，可含间隔号·（少数民族姓名）
     */
    public static boolean isRealName(String name) {
        // The first and last characters must be Chinese and up to thirteen may sit between them,
        // so a middle dot can never start or end a name.
        return name != null && name.matches("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]$");
    }

    /**
     * 18位身份证号：前17位数字，末位为按 GB 11643 加权算出的校验码（X 不分大小写）
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Each digit is multiplied by the weight at its position, and sum % 11 indexes the code
        // table, so a remainder of 2 demands X or x in the last place.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
