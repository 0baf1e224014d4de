/*
 * Android-side helpers for the JS bridge: gated and always-on logging, IPv4 formatting, local file
 * copying and three asynchronous OkHttp GET helpers. Each download helper first checks its input
 * and reports problems through DownloadCallback, then enqueues the request. Results arrive later
 * on OkHttp's background thread through onSuccess or onFailure, not as a return value. The debug
 * flag set by openAndroidLog controls only sdkLog output.
 */
package org.cocos2dx.javascript;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 本类是渠道SDK工具类，涵盖了许多方法
 */
public class SDKTools {
    /**
     * Off by default. Only sdkLog checks it, so ReflectUtil's step logs appear only after
     * openAndroidLog has been called.
     */
    public static boolean debug = false;

    // int to ip address
    public static String intToIp(int ipInt) {

        StringBuilder sb = new StringBuilder();

        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        // The mask after the arithmetic shift drops sign bits, so a negative int still yields 0 to
        // 255 for each octet.
        sb.append((ipInt >> 24) & 0xFF);

        return sb.toString();
    }

    public static void sdkLog(String msg) {
        if (!debug) return;
        Log.i("SDKTools", "[SDKTools Android]-" + msg);
    }

    /**
     * Unlike sdkLog, writes whatever the debug flag is.
     */
    public static void log(String msg) {
        Log.i("SDKTools", "[SDKTools Android Force]-" + msg);
    }

    public static void jsLog(String msg) {
        Log.i("cc.log", msg);
    }

    public static void openAndroidLog() {
        debug = true;
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    public final static int BUF_SIZE = 8192;
    /**
     * Returns target on success, and "" when either path is empty or any I/O step fails, so
     * callers test for "" rather than catching exceptions.
     */
    public static String copyFile(String src, String target) {
        try {
            if (isEmpty(src)) return "";
            else if (isEmpty(target)) return "";
            else {
                try (InputStream bis = new BufferedInputStream(new FileInputStream(src));
                        OutputStream bos = new BufferedOutputStream(new FileOutputStream(target))) {

                    byte[] readByteArray = new byte[BUF_SIZE];

                    int readCount;
                    // read returns -1 at end of stream and cannot return 0 for a nonzero request
                    // length, so the > 0 test stops only at end of file.
                    while ((readCount = bis.read(readByteArray, 0, BUF_SIZE)) > 0){
                        bos.write(readByteArray, 0, readCount);
                    }
                }
            }
            // Both streams are closed by try-with-resources before this return, so the target has
            // been fully flushed.
            return target;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 下载服务器上的图片资源到本地
     * @param json json数据，{"image":String,"compressFormat":String,"quality":int}
     * @param dir 资源存储路径
     * @param callback 当callback==null时不执行下载;
     *                下载成功时onSuccess回传保存的文件路径
     *                下载失败时onFailure回传失败信息
     */
    public static void downloadResources(JSONObject json, String dir, final DownloadCallback callback){
        // A null callback means nothing is downloaded and nothing is reported.
        if (callback==null){
            return;
        }

        final String url=json.optString("image");
        // optString gives "" for a missing key, so this emptiness check is what catches an absent
        // image field.
        if (url==null||"".equalsIgnoreCase(url)){
            callback.onFailure("image url is null");
            return;
        }
        if (dir==null){
            callback.onFailure("dir is null");
            return;
        }

        // Defaults are quality 100 and JPEG. A compressFormat other than JPEG or PNG, compared
        // case-insensitively, leaves JPEG in place.
        int quality=100;
        Bitmap.CompressFormat compressFormat=Bitmap.CompressFormat.JPEG;
        if (json.has("quality")){
            // optInt gives 0 for a non-numeric quality.
            quality=json.optInt("quality");
        }
        if (json.has("compressFormat")){
            String format=json.optString("compressFormat");
            if ("JPEG".equalsIgnoreCase(format)) compressFormat=Bitmap.CompressFormat.JPEG;
            if ("PNG".equalsIgnoreCase(format)) compressFormat=Bitmap.CompressFormat.PNG;
        }

        // Copied into final locals so the anonymous callback can capture them.
        final int pQuality=quality;
        final Bitmap.CompressFormat pCompressFormat=compressFormat;

        //okhttp
        OkHttpClient client=new OkHttpClient();
        final Request request=new Request.Builder().get().url(url).build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onFailure("okhttp onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    try {
                        byte[] bytes = response.body().bytes();
                        // The image is decoded and re-encoded with the chosen format and quality,
                        // not saved as the raw downloaded bytes.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                        // 扩展名只取路径最后一段，不含查询串
                        List<String> segments=response.request().url().pathSegments();
                        // For a URL path ending in "/img/a.png" with query "?v=2", name is "a.png"
                        // and ext is ".png"; a name without a dot gives "". The file becomes dir
                        // plus "/", the current milliseconds and ".png".
                        String name=segments.get(segments.size()-1);
                        String ext=name.contains(".")?name.substring(name.lastIndexOf(".")):"";
                        String fileName=dir+"/"+System.currentTimeMillis()+ext;
                        try (FileOutputStream fos=new FileOutputStream(fileName)) {
                            bitmap.compress(pCompressFormat,pQuality,fos);
                        }
                        // onSuccess receives the full saved path.
                        callback.onSuccess(fileName);
                    }catch (Exception e){
                        callback.onFailure("okhttp onResponse success,but process resource exception");
                        e.printStackTrace();
                    }
                }else {
                    // The body is never read on this branch, so closing the response here releases
                    // it.
                    response.close();
                    callback.onFailure("okhttp onResponse fail");
                }
            }
        });

    }

    /**
     * 执行okhttp的get请求
     * @param url 请求的url
     * @param callback 当callback==null时不执行get请求；
     *                        请求成功时onSuccess回传响应内容
     *                        请求失败时onFailure回传失败信息
     */
    public static void okHttpGet(String url, final DownloadCallback callback){
        if (callback==null){
            return;
        }
        // An empty url fails through the callback before any client is built.
        if (url==null||"".equalsIgnoreCase(url)){
            callback.onFailure("url is null");
            return;
        }
        OkHttpClient client=new OkHttpClient();
        final Request request=new Request.Builder().get().url(url).build();
        Call call=client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onFailure("okhttp onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                   // string() reads the whole body into memory as one String.
                   callback.onSuccess(response.body().string());
                }else {
                    response.close();
                    callback.onFailure("okhttp onResponse fail");
                }
            }
        });
    }

    /**
     * 根据下载链接，将资源下载到本地存储中
     * @param url 下载链接
     * @param savePath 保存到本地的地址
     */
    public static void downloadFile(String url, final String savePath, final DownloadCallback callback) {
        if (callback==null){
            return;
        }
        if (url==null||"".equalsIgnoreCase(url)){
            callback.onFailure("url is null");
            return;
        }
        if (savePath==null||"".equalsIgnoreCase(savePath)){
            callback.onFailure("savePath is null");
            return;
        }

        OkHttpClient client=new OkHttpClient();
        final Request request=new Request.Builder().get().url(url).build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onFailure("okhttp onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    try (InputStream is=response.body().byteStream();
                            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(savePath))) {
                        // Streams the body to disk in 2048-byte chunks instead of holding it in
                        // memory.
                        byte[] buf=new byte[2048];
                        int len;
                        while ((len=is.read(buf))!=-1){
                            bos.write(buf,0,len);
                        }
                        bos.flush();
                        bos.close();
                        is.close();
                        // onSuccess gets a fixed message rather than the path, because the caller
                        // already supplied savePath.
                        callback.onSuccess("download success.");
                    }catch (Exception e){
                        e.printStackTrace();
                        callback.onFailure("okhttp onResponse success,but save file fail.");
                    }
                }else {
                    response.close();
                    callback.onFailure("okhttp onResponse fail");
                }
            }
        });
    }

}
