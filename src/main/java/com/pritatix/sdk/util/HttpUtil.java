/*
 * Blocking HTTP over HttpURLConnection. Each public method opens a connection through open() with
 * one timeout for both connect and read, then either reads the body through readBody() or streams
 * it to a file, and disconnects in finally. The JSON variants pass the text to fromJson, which
 * uses the shared Gson. Failures are logged or folded into a null result rather than thrown.
 */
package com.pritatix.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP请求；连接失败、非200应答或应答无法解析时结果为 null
 */
public class HttpUtil {
    /**
     * POST 请求体（JSON 或表单串），返回应答文本
     */
    public static String httpPost(String url, String param, int timeout) {
        HttpURLConnection conn = null;
        try {
            conn = open(url, timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A null param sends an empty body.
            String body = param == null ? "" : param;
            // The content type is chosen by the first character: {"a":1} goes as JSON and a=1&b=2
            // as a form; a body starting with [ is also sent as a form.
            conn.setRequestProperty("Content-Type", body.startsWith("{")
                    ? "application/json; charset=UTF-8" : "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // readBody yields null for a non-200 status, and that null is returned as is.
            return readBody(conn);
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "post " + url + " fail: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static <T> T httpPostJson(Class<T> clazz, String url, String param, int timeout) {
        // A null from httpPost and unparsable JSON both give null, so callers can't tell the two
        // apart.
        return fromJson(clazz, httpPost(url, param, timeout));
    }

    public static <T> T httpGetJson(Class<T> clazz, String url, int timeout) {
        HttpURLConnection conn = null;
        try {
            // No method is set, so the connection uses HttpURLConnection's default GET.
            conn = open(url, timeout);
            return fromJson(clazz, readBody(conn));
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "get " + url + " fail: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 下载文件到 path；失败时删除不完整的文件
     */
    public static File httpGetFile(String path, String url, int timeout) {
        HttpURLConnection conn = null;
        File file = new File(path);
        try {
            conn = open(url, timeout);
            // A non-200 status returns before the file is opened, so nothing is written to path.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return file;
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "download " + url + " fail: " + e);
            // Only the exception path deletes the file, which removes a partial download.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, int timeout) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        return conn;
    }

    /**
     * The body is decoded as UTF-8 whatever charset the response declares.
     */
    private static String readBody(HttpURLConnection conn) throws Exception {
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            copy(in, out);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 at the end of the stream, which stops the loop.
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
    }

    private static <T> T fromJson(Class<T> clazz, String json) {
        if (json == null) {
            return null;
        }
        try {
            return JsonUtil.getInstance().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
