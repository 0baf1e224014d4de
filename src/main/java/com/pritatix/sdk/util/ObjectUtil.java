/*
 * Serializes parameters: map2HttpParams makes a URL-encoded form string, and toJson writes an
 * object with the shared Gson.
 */
package com.pritatix.sdk.util;

import java.net.URLEncoder;
import java.util.Map;

public class ObjectUtil {
    /**
     * 表单参数串 k1=v1&k2=v2，值按UTF-8编码
     */
    public static String map2HttpParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // Keys go in unencoded and entries follow the map's iteration order; a space
                // becomes + and a null value becomes the text null, so a="x y" and b=null give
                // a=x+y&b=null.
                sb.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (Exception e) {
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    public static String toJson(Object obj) {
        return JsonUtil.getInstance().toJson(obj);
    }
}
