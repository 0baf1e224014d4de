/*
 * Converts between dates and text with a pattern, using Locale.US in both directions so month and
 * day names don't depend on the device language.
 */
package com.pritatix.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 按格式解析日期；空串或格式不符时为 null
     */
    public static Date getDateFromString(String date, String pattern) {
        if (StringUtil.isEmpty(date)) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state;
            // parse reads from the start of the text and may ignore trailing characters.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getTimeFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
