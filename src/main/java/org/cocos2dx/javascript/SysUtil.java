/*
 * Bridges the game's scripting side to Android services through static methods. init_with_view
 * stores the current activity and GL view and creates a main-thread Handler; many methods then
 * read the activity through getActivity, or through the activity field directly in getRAMInfo,
 * getDisplayInfo and screenShot. The methods load dex files from a path or from an asset stream,
 * report device, network, storage and package facts as strings or JSON, keep key/value pairs in
 * SharedPreferences, schedule and cancel notification alarms, and run UI actions such as clipboard
 * access, links and immersive mode. Nearly every method catches exceptions, prints them and
 * returns a default such as "", 0 or -1, so callers see failure only as that default. UI work is
 * posted through runOnMainThread, and results sent back to native code go through runOnGLThread,
 * as the clipboard read shows.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Display;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.helpdex.DexLoaderUtil;
import org.cocos2dx.javascript.process.AndroidProcesses;
import org.cocos2dx.javascript.service.NotifyServiceManor;
import org.cocos2dx.javascript.service.NotifyServiceMarket;
import org.cocos2dx.javascript.service.NotifyServiceMop;
import org.cocos2dx.javascript.service.NotifyServicePub;
import org.cocos2dx.lib.ShotScreenByGL10;
import org.json.JSONArray;
import org.json.JSONObject;

public class SysUtil {
    /**
     * runOnMainThread posts to this Handler when it is set. It is created once, on the first
     * init_with_view, and later calls keep it, so it stays bound to the Looper of the thread that
     * made that first call.
     */
    protected static Handler sMainThreadHandler_ = null;
    /**
     * runOnGLThread queues work on this view. While it is null, that work runs inline on the
     * calling thread instead.
     */
    protected static GLSurfaceView sGLSurfaceView_ = null;

    /**
     * Set by init_with_view and returned by getActivity. Several methods return their default
     * value at once while it is null.
     */
    private static Activity activity = null;
    /**
     * Read and written only through setIsNotchScreen and isNotchScreen, and false until set.
     */
    private static boolean isNotchScreen = false;

    /**
     * Replaces any stored activity and view on each call, but creates the Handler only when none
     * exists. A no-argument new Handler() takes the calling thread's Looper, so the first call has
     * to come from a thread that has one, such as the UI thread, or the constructor throws.
     */
    public static void init_with_view(AppActivity act, GLSurfaceView glSurfaceView){
        sGLSurfaceView_ = glSurfaceView;
        activity = act;
        if( sMainThreadHandler_ == null ){
            sMainThreadHandler_ = new Handler();
        }
    }

    public static Activity getActivity(){
        return activity;
    }

    /**
     * Reads the context from AppActivity rather than from the activity field, so methods built on
     * getContext depend on AppActivity's state, not on init_with_view.
     */
    public static Context getContext(){
        return AppActivity.getContext();
    }

    /*****
     * 加载jar包，路径为文件所在路径
     * @param localPath
     * jar所在的路径。如：/data/data/包名/files/pay.jar
     * @return
     * 1：表示加载成功，0：表示加载失败
     ****/
    public static int loadLocalDex(String localPath){
        // Stays 0 when there is no activity, the file does not exist, or initDex throws. It
        // becomes 1 only after initDex returns normally.
        int type = 0;
        try {
            Activity currentActivity = getActivity();
            if(currentActivity != null){
                File file = new File(localPath);
                if(file.exists()){
                    // The app's private files directory is passed as the third argument to
                    // initDex.
                    DexLoaderUtil.initDex(currentActivity,localPath,currentActivity.getFilesDir().getAbsolutePath());
                    type = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /*****
     * 从assets读取加密的jar包，解密后写出并加载
     * @param blockStr
     * 参数json
     * {
     * name：需要读取的包在assets下边的名称。如：pay.jar.bin
     * outPath：解密后存放的路径
     * }
     *
     * @return
     * 1：表示加载成功，0：表示加载失败
     ****/
    public static int loadLocalDex2(String blockStr){
        // Follows the same rule as loadLocalDex: 1 only after the file is written and initDex
        // returns, and 0 on any exception, including a JSON parse error.
        int type = 0;
        try {
            Activity currentActivity = getActivity();
            if(currentActivity != null){
                JSONObject object = new JSONObject(blockStr);
                // The asset name and output path are read with optString, so a missing key yields
                // an empty string rather than a JSON exception.
                InputStream is = currentActivity.getAssets().open(object.optString("name"),AssetManager.ACCESS_STREAMING);
                String outPath = object.optString("outPath");

                File file = new File(outPath);//解密后的输出文件
                // Any existing output file is deleted before the stream below creates a new one.
                if(file.exists()){
                    file.delete();
                }

                FileOutputStream fos = new FileOutputStream(file);
                // Each read fills at most this 1 MiB (1048576-byte) buffer. DataPro.dds receives
                // the buffer together with readCount for every chunk.
                byte[] output = new byte[1024*1024];
                int writtenLength = 0;
                int readCount = 0;
                int payloadLength = 0;
                // Only the first chunk carries the length header. Later chunks skip header parsing
                // and are written from offset 0.
                boolean isFirstChunk = true;
                while ((readCount = is.read(output)) != -1) {
                    // The decrypted chunk is used as if it had the same layout as the raw bytes
                    // read. The offsets below count against readCount, the raw read count.
                    byte[] arr = DataPro.dds(output, readCount);
                    // Stays 0 for every chunk after the first, so those chunks are written from
                    // their first byte.
                    int index = 0;
                    if(isFirstChunk){
                        StringBuffer lengthStr = new StringBuffer();
                        for(byte b:arr){
                            // index ends one past the newline, so the payload starts right after
                            // it. For example, a header "2048\n" gives index 5 and payloadLength 2048.
                            index ++;
                            //遍历byte数据，确定\n即10所在位置，前面的数据即为数据长度
                            if(b == 10){
                                break;
                            }else{
                                byte[] bb = {b};
                                lengthStr.append(new String(bb));
                            }
                        }
                        isFirstChunk = false;
                        // If the bytes before the first newline are not a plain decimal number,
                        // Integer.valueOf throws NumberFormatException. The catch then returns 0
                        // and initDex is never reached. A first chunk with no byte 10 puts every
                        // byte into lengthStr, which fails the same way unless all of them are
                        // digits.
                        payloadLength = Integer.valueOf(lengthStr.toString());
                    }

                    // Payload bytes in this chunk. For the first chunk the header bytes are
                    // subtracted; for example, a read of 3005 with index 5 gives 3000.
                    int buffLength = readCount-index;

                    // The running total must never pass payloadLength. For example, with payloadLength
                    // 2048, a first chunk of 5 header bytes plus 3000 payload bytes writes only 2048.
                    if((writtenLength+buffLength) <= payloadLength){
                        fos.write(arr,index, buffLength);
                        writtenLength += buffLength;
                    }else{
                        // Only the bytes still owed up to payloadLength are written. Once the total
                        // reaches payloadLength, later chunks write 0 bytes.
                        int startLength = payloadLength - writtenLength;
                        fos.write(arr,index, startLength);
                        writtenLength += startLength;
                    }
                }
                // The streams are closed before initDex runs, so the loader sees the file
                // completely written and flushed.
                is.close();
                fos.close();
                // Loads the file just written, using the same files-directory argument as
                // loadLocalDex.
                DexLoaderUtil.initDex(currentActivity,file.getAbsolutePath(),currentActivity.getFilesDir().getAbsolutePath());
                type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /****
     * 获取SDK配置的属性
     * @param keyName
     * 需要获取得属性名
     * @return
     ****/
    public static String getPritatixProperties(String keyName){
        // Returns "" when SDKTools.isEmpty rejects the key or the SDK call throws. Otherwise it
        // returns the SDK's value unchanged.
        String value = "";
        try {
            if(!SDKTools.isEmpty(keyName)){
                value = MPritatixSDK.getInstance().getPropertiesValue(keyName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /****
     * 获取SDK提供的手机信息
     * @return
     * 手机信息的json串
     ****/
    public static String getPritatixDeviceInfo(){
        // Passes the SDK's device-info string through unchanged; it stays "" only when the call
        // throws.
        String info = "";
        try {
            info = MPritatixSDK.getInstance().getDeviceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /****
     * 获取手机的IMEI
     * @return
     * android手机返回imei
     ****/
    public static String getIMEI() {
        Activity currentActivity = getActivity();
        if (currentActivity == null) {
            return "";
        }
        String imei = "";
        try {
            // Below API 23 (M) the device id is read directly. From 23 on, READ_PHONE_STATE is a
            // runtime permission, so it is checked first and read only once granted.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                TelephonyManager telephonyManager = (TelephonyManager) currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                // A null or empty id is normalised to "" so callers never receive null.
                if(SDKTools.isEmpty(imei)){
                    imei = "";
                }
            }else{
                int hasWritePermission = ContextCompat.checkSelfPermission(currentActivity,Manifest.permission.READ_PHONE_STATE);
                if(hasWritePermission != PackageManager.PERMISSION_GRANTED){
                    // The permission request is asynchronous: its answer reaches the activity's
                    // onRequestPermissionsResult with request code 51, and this call still returns
                    // "". A later call made after the user grants the permission reads the real
                    // id.
                    ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.READ_PHONE_STATE},51);
                }else{
                    TelephonyManager telephonyManager = (TelephonyManager) currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = telephonyManager.getDeviceId();
                    if(SDKTools.isEmpty(imei)){
                        imei = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /****
     * 获取手机的MAC
     * @return
     ****/
    public static String getWlanMac() {
        Activity currentActivity = getActivity();
        if (currentActivity == null) {
            return "";
        }
        String mac = "";
        try {
            // Below API 23 the MAC comes from WifiInfo. From 23 on, it is taken from the hardware
            // address of the network interface that owns the local IP.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                WifiManager wifiManager = (WifiManager)currentActivity.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                mac = wifiInfo.getMacAddress();
                if(SDKTools.isEmpty(mac)){
                    mac = "";
                }
            }else{
                String localIp = getLocalIpAddress();
                InetAddress ia = InetAddress.getByName(localIp);
                // getByInetAddress returns null when no interface holds the address. The next line
                // then throws into the catch, and mac stays "".
                NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ia);
                byte[] bys = networkInterface.getHardwareAddress();
                // The raw hardware bytes are turned into text by MD5Tools.byte2hex, then passed to
                // MD5Tools.split with ":" to build the returned value.
                String macStr = MD5Tools.byte2hex(bys);

                mac = MD5Tools.split(macStr, ":");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * 获取设备的IP地址，优先取WiFi地址
     * @return
     */
    public static String getDevicesIP() {
        Activity currentActivity = getActivity();
        if (currentActivity == null) {
            return "";
        }
        String ip = "";
        try {
            // The Wi-Fi address is tried first. The local interface address is used if the
            // Wi-Fi lookup throws or reports 0, as a device without a Wi-Fi connection does.
            WifiManager wifiManager = (WifiManager)currentActivity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddr = wifiInfo.getIpAddress();
            // SDKTools.intToIp converts the integer form that WifiInfo.getIpAddress returns into
            // the text form returned here.
            ip = ipAddr == 0 ? getLocalIpAddress() : SDKTools.intToIp(ipAddr);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback sits in its own try, so if it also throws, ip stays "" and the method
            // still returns normally.
            try{
                ip = getLocalIpAddress();
            }catch(Exception e2){
                e2.printStackTrace();
            }
        }
        return ip;
    }

    /**
     * 获取本机第一个非回环、非链路本地的IP地址
     * @return
     */
    public static String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in the order NetworkInterface lists them, and
            // returns the first address that is neither loopback nor link-local. That address may
            // be IPv4 or IPv6, whichever comes first. The result is "" when nothing matches or a
            // SocketException is thrown.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress.isLinkLocalAddress() == false) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /*****
     * 判断指定广告位的视频广告是否已经加载完成
     * @param prosId
     * 广告位的编号
     * @return
     * 出错时返回-100
     ****/
    public static int isVideoAdLoaded(int prosId){
        // On success the value comes straight from AdUtil. The -100 set in the catch lets callers
        // tell an exception apart from AdUtil's own results.
        int type = 0;
        try {
            type = AdUtil.getInstance().isVideoLoaded(prosId);
        } catch (Exception e) {
            e.printStackTrace();
            type = -100;
        }
        return type;
    }

    /**
     * 隐藏虚拟按键和TitleBar
     */
    public static void hideTitleBarAndNavigationUi() {
        Activity currentActivity = getActivity();
        if (currentActivity == null) {
            return ;
        }
        // View flags have to be changed on the UI thread, so the work is posted there.
        // runOnUiThread runs it at once if the caller is already on that thread.
        currentActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    int version = Build.VERSION.SDK_INT;
                    // Runs only on API 19 (KitKat) and later, the first level that has
                    // SYSTEM_UI_FLAG_IMMERSIVE_STICKY.
                    if(version > Build.VERSION_CODES.JELLY_BEAN_MR2){
                        // The activity is read again when the Runnable runs, so an activity stored
                        // by a later init_with_view is used. A null at that point throws, and the
                        // catch below logs it.
                        Activity act = getActivity();
                        // The LAYOUT flags lay content out as if the bars were hidden, so the
                        // layout does not jump when they reappear. IMMERSIVE_STICKY lets a swipe
                        // show the bars briefly before they hide again by themselves.
                        act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("SDKTools", "hideTitleBarAndNavigationUi error");
                }
            }
        });
    }

    /**
     * Queued runnables run on the GL render thread, the thread native code expects for callbacks.
     * Without a view, the runnable runs synchronously on whichever thread called.
     */
    public static void runOnGLThread(Runnable runnable) {
        if( sGLSurfaceView_ != null){
            sGLSurfaceView_.queueEvent(runnable);
        }else {
            Log.i("SysUtil", "runOnGLThread: call back invoked on main thread");
            runnable.run();
        }
    }

    /**
     * Prefers the Handler. It falls back to runOnUiThread only when the context is an Activity;
     * otherwise the runnable is dropped without running.
     */
    public static void runOnMainThread(Runnable runnable) {
        if( sMainThreadHandler_ != null ) {
            sMainThreadHandler_.post(runnable);
        }else if(getContext() != null && getContext() instanceof Activity){
            ((Activity)getContext()).runOnUiThread(runnable);
        }
    }

    /**
     * Logs each getter's result through SDKTools.sdkLog. Each getter catches its own exceptions,
     * so one that fails still lets the rest be logged.
     */
    public static void sysInfo(){
        SDKTools.sdkLog("getSignInfo:"+getSignInfo());
        SDKTools.sdkLog("getDevicesId:"+getDevicesId());
        SDKTools.sdkLog("getDevicesId2:"+getDevicesId2());
        SDKTools.sdkLog("getCountryCode:"+getCountryCode());
        SDKTools.sdkLog("getLanguageCode:"+getLanguageCode());
        SDKTools.sdkLog("getPackageName:"+getPackageName());
        SDKTools.sdkLog("getSystemVersion:"+getSystemVersion());
        SDKTools.sdkLog("getSystemVersionCode:"+getSystemVersionCode());
        SDKTools.sdkLog("getPhoneModel:"+getPhoneModel());
        SDKTools.sdkLog("getVersionName:"+getVersionName());
        SDKTools.sdkLog("getVersionCode:"+getVersionCode());
        SDKTools.sdkLog("getNetworkState:"+getNetworkState());
    }

    /*****
     * 保存手机上的xml数据
     *
     * @param blockStr
     * 需要保存的数据json串{'fileName':'test','key':'uid','value':'11111'}
     *
     * @return
     * 返回保存结果，1，表示调用成功，0表示失败
     *****/
    public static int savePreferences(String blockStr){
        int type = 0;
        Activity activity = getActivity();
        if(activity == null){
            return type;
        }

        try {
            JSONObject object = new JSONObject(blockStr);
            String fileName = object.optString("fileName");
            String strKey = object.optString("key");
            String strValue = object.optString("value");
            // All three values must be non-empty. An empty value cannot be stored through this
            // method, and the method returns 0 in that case.
            if(!"".equals(fileName) && !"".equals(strKey) && !"".equals(strValue)){
                SharedPreferences sp = getActivity().getSharedPreferences(fileName,Context.MODE_PRIVATE);//私有数据
                SharedPreferences.Editor editor = sp.edit();//获取编辑器
                editor.putString(strKey, strValue);
                // commit writes synchronously on the calling thread, unlike apply. Its boolean
                // result is not checked, so the 1 set below reflects that the write was attempted.
                editor.commit();//提交修改
                type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /*****
     * 获取手机上的xml数据
     *
     * @param blockStr
     * 查询参数json串{'fileName':'test','key':'uid'}
     *
     * @return
     * 返回相应的valueStr的值，返回空，表示没有相应的值，或出现错误
     *****/
    public static String getPreferences(String blockStr){
        String value = "";
        Activity activity = getActivity();
        if(activity == null){
            return value;
        }

        try {
            JSONObject object = new JSONObject(blockStr);
            String fileName = object.optString("fileName");
            String strKey = object.optString("key");
            // A missing file or key gives "", the default passed to getString, which is the same
            // result as a parse error.
            if(!"".equals(fileName) && !"".equals(strKey)){
                SharedPreferences sp = getActivity().getSharedPreferences(fileName,Context.MODE_PRIVATE);//私有数据
                value = sp.getString(strKey, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /*****
     * 获取当前App的类型
     *
     * @return int
     *****/
    public static int getAppCode(){
        // Always returns 2.
        return 2;
    }

    public static String copyFile(String blockStr){
        String filePath = "";
        try{
            JSONObject object = new JSONObject(blockStr);
            String firstFilePath = object.optString("filePath");
            String endFilePath = object.optString("targetPath");
            // The result is whatever SDKTools.copyFile returns. It stays "" if the JSON cannot be
            // parsed or the copy throws.
            filePath = SDKTools.copyFile(firstFilePath,endFilePath);
        }catch(Exception e){
            e.printStackTrace();
        }
        return filePath;
    }

    public static String getSignInfo(){
        String signInfo = "";
        try {
            // GET_SIGNATURES fills the signatures array. Only the first certificate's bytes are
            // hashed by MD5Tools.hexdigest, so when there are several signers only the first
            // counts.
            signInfo = MD5Tools.hexdigest(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            if(signInfo == null){
                signInfo = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signInfo;
    }

    /*****
     * 获取Android ID
     *
     * @return
     * String
     *****/
    public static String getDevicesId(){
        String devicesId = "";
        try {
            // Reads ANDROID_ID from Settings.Secure through the current context. A null context
            // throws into the catch, which returns "".
            devicesId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devicesId;
    }

    public static String getDevicesId2(){
        String devicesId = "";
        try {
            // Build.SERIAL is a static field. The null check keeps the result non-null.
            devicesId = Build.SERIAL;
            if(devicesId == null){
                devicesId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devicesId;
    }

    public static String getROMInfo(){
        String romJson = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // These StatFs getters return int. The values are stored in long variables, so the
            // products below are computed in long; for example, 4096-byte blocks times 10,000,000
            // blocks gives 40,960,000,000 bytes, far beyond the int range.
            long blockSize = stat.getBlockSize();//字节为单位
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();

            JSONObject jsonObj = new JSONObject();
            // Both values are in bytes: block count times block size.
            jsonObj.put("totalROM", totalBlocks * blockSize);
            jsonObj.put("availableROM", availableBlocks * blockSize);
            romJson = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return romJson;
    }

    public static String getRAMInfo() {
        String json = "";
        try {
            JSONObject jsonObj = new JSONObject();
            //ram，系统总内存，此代码为读取/proc/meminfo文件第一行，以获得系统总内存，单位为kB
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String firstLine = reader.readLine();//读meminfo的第一行，系统总内存大小
            String[] fields = firstLine.split("\\s+");//按空白分割

            reader.close();//关闭连接
            if(firstLine == null){
                jsonObj.put("totalRAM", "");
            }else{
                jsonObj.put("totalRAM", fields[1]);
            }

            // Uses the activity field directly. Before init_with_view this throws, and the method
            // returns "".
            ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);

            jsonObj.put("availableRAM", info.availMem);
            json = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String getSDCardInfo(){
        String sdJson = "";
        try {
            // Reports only when external storage is mounted. Otherwise the result is "".
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long blockCount = sf.getBlockCount();
                long availCount = sf.getAvailableBlocks();

                JSONObject jsonObj = new JSONObject();
                jsonObj.put("totalSDCard", blockCount * blockSize);
                jsonObj.put("availableSDCard", availCount * blockSize);
                sdJson = jsonObj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdJson;
    }

    public static String getDisplayInfo(){
        String displayJson = "";
        try {
            // Uses the activity field. Display.getWidth and getHeight give the default display's
            // size in pixels.
            Display display = activity.getWindowManager().getDefaultDisplay();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("screenWidth", display.getWidth());
            jsonObj.put("screenHeight", display.getHeight());
            displayJson = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayJson;
    }

    public static String getCountryCode() {
        String countryCode = "";
        try {
            // Takes the JVM default locale, for example "US" here and "en" in getLanguageCode.
            countryCode = Locale.getDefault().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCode;
    }

    public static String getLanguageCode() {
        String languageCode = "";
        try{
            languageCode = Locale.getDefault().getLanguage();  
        }catch(Exception e){
            e.printStackTrace();
        }
        return languageCode;
    }

    /*****
     * 获取开机时间，当前始终返回空
     *
     * @return
     * String
     *****/
    public static String getBootupTime() {
        // Always returns "".
        return "";
    }

    /*****
     * 将一段内容传到剪切板
     *
     * @return
     * void
     *****/
    @SuppressWarnings("deprecation")
    public static void transContentToClipboard(final String content) {
        try {
            // Only the posting is inside this try. An exception thrown later inside the Runnable
            // on the main thread is not caught here. If runOnMainThread finds neither a Handler
            // nor an Activity, the clipboard is left unchanged.
            runOnMainThread(new Runnable() {
                @Override public void run() {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(content);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****
     * 从剪切板读取信息
     *
     * @return
     * void
     *****/
    @SuppressWarnings("deprecation")
    public static void getContentFromClipboard() {
        try {
            runOnMainThread(new Runnable() {
                @Override public void run() {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The text is read on the main thread, and a null clip becomes "". It is then
                    // handed to the GL thread, where SDKAdapter.nativeSysUtilCallback delivers it
                    // under the name "getContentFromClipboardCallback". The result therefore
                    // arrives asynchronously, after this void method has returned.
                    final String content = cmb.getText() == null ? "" : new StringBuffer(cmb.getText()).toString();

                    runOnGLThread(new Runnable() {
                        @Override public void run() {
                            SDKAdapter.nativeSysUtilCallback("getContentFromClipboardCallback", content);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****
     * 访问网页
     *
     * @param url
     * 网页的url
     *
     * @return
     * void
     *****/
    public static void hyperLink(String url){
        try{
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
            // which is caught and printed.
            getContext().startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /*****
     * 获取运行的app的包名
     *
     * @return
     * String
     *****/
    public static String getPackageName(){
        String packageName = "";
        try {
            packageName = getContext().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /*****
     * 获取当前操作系统的版本号
     *
     * @return
     * String
     *****/
    public static String getSystemVersion(){
        String sysVerName = "";
        try {
            sysVerName = Build.VERSION.RELEASE;
            if(sysVerName == null){
                sysVerName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sysVerName;
    }

    /*****
     * 获取当前操作系统的版本号的数值版本号
     *
     * @return
     * int
     *****/
    public static int getSystemVersionCode(){
        int sysVerCode = 0;
        try {
            // SDK_INT is the API level as an integer, for example 28 on Android 9.
            sysVerCode = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sysVerCode;
    }

    /*****
     * 获取手机的型号
     *
     * @return
     * String
     *****/
    public static String getPhoneModel(){
        String json = "";
        try {
            String model = Build.MODEL;             // 手机型号
            String manufacturer = Build.MANUFACTURER;    // 手机制造商
            String product = Build.PRODUCT;            // 手机产品代号
            String id = Build.ID;                 // 系统构建ID
            String devices = Build.DEVICE;                    // 手机设备名称
            String bootLoader = Build.BOOTLOADER;         // 手机引导程序版本
            String serial = Build.SERIAL;               // 手机序列号
            String release = Build.VERSION.RELEASE;

            // Keys are "model", "manufacturer", "id", "devices" for DEVICE, "bootLoader", "serial"
            // and "releaseName" for RELEASE. JSONObject.put with a null value removes the key, so
            // a null Build field leaves that key out.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("model", model);
            jsonObj.put("manufacturer",manufacturer);
            jsonObj.put("id",id);
            jsonObj.put("devices",devices);
            jsonObj.put("bootLoader",bootLoader);
            jsonObj.put("serial",serial);
            jsonObj.put("releaseName",release);

            json = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /*****
     * 获取app版本号名称
     *
     * @return
     * String
     *****/
    public static String getVersionName(){
        String versionName = "";
        try {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            versionName = pi.versionName;
            if(versionName == null){
                versionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /*****
     * 获取app版本号
     *
     * @return
     * String
     *****/
    public static String getVersionCode(){
        String versionCode = "";
        try {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // versionCode is turned into text, for example 12 becomes "12".
            versionCode = pi.versionCode+"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean hasSystemFeature(String str){
        boolean has = false;
        try {
            // Returns false when the feature is absent or the call throws. The exception is
            // swallowed without being printed.
            has = getContext().getPackageManager().hasSystemFeature(str);
        } catch (Exception e) {
        }
        return has;
    }

    public static float getBatteryLevel() {
        // Always returns -1.0F.
        return -1.0F;
    }

    /**
     * 判断网络类型
     */
    public static int getNetworkState() {
        // Returns 1 for Wi-Fi and 2 for mobile. Every other case returns -1: no
        // ConnectivityManager, no active network, a network that is unavailable or not connected,
        // any other network type, or an exception.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return -1;
            } else {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    NetworkInfo.State state = activeNetInfo.getState();
                    if (state == NetworkInfo.State.CONNECTED) {
                        if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                            return 2;
                        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
                            return 1;
                        return -1;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            return -1;
        }
        return -1;
    }

    /**
     * 退出App
     */
    public static void exit() {
        try {
            // Killing this process's own pid ends it at once, without lifecycle callbacks.
            // System.exit(0) runs only if killProcess throws.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    /**
     * 设置离线通知。
     * @param info
     * {delaySecond:10,content:xx,title:xxx,ticker:xxx,notifyId:xx,from:xx}
     * delaySecond通知延时, content通知内容，title通知标题，ticker,notifyId通知Id
     *
     * from字段决定使用的通知服务，可为pub、market、manor、mop
     */
    public static void sendOfflineNotify(String info) {
        try {
            JSONObject block = new JSONObject(info);
            // getInt and getString throw JSONException when a key is missing, so every key read
            // below must be present or no alarm is set. A delay of zero or less schedules nothing.
            int delaySecond = block.getInt("delaySecond");//通知延时时间，单位为秒。
            if (delaySecond > 0) {
                String content = block.getString("content");//通知内容消息
                if (content == null) {
                    content = "";
                }
                String title = block.getString("title");//通知内容标题
                if (title == null) {
                    title = "";
                }
                String ticker = block.getString("ticker");//暂时没用到
                if (ticker == null) {
                    ticker = "";
                }
                String notifyId = block.getString("notifyId");//通知id
                if (notifyId == null) {
                    notifyId = "";
                }
                String from = block.getString("from");
                if (from == null) {
                    from = "";
                }
                Intent intent = null;
                // The match is exact and case-sensitive. A from value other than these four leaves
                // intent null, and nothing is scheduled.
                if("pub".equals(from)){
                    intent = new Intent(getContext(), NotifyServicePub.class);
                }
                if("market".equals(from)){
                    intent = new Intent(getContext(), NotifyServiceMarket.class);
                }

                if("manor".equals(from)){
                    intent = new Intent(getContext(), NotifyServiceManor.class);
                }
                if("mop".equals(from)){
                    intent = new Intent(getContext(), NotifyServiceMop.class);
                }

                if(intent != null){
                    intent.putExtra("content", content);
                    intent.putExtra("title", title);
                    intent.putExtra("ticker", "ticker");
                    intent.putExtra("notifyId", notifyId);
                    intent.putExtra("from", from);
                    intent.putExtra("notify", true);
                    // PendingIntents are matched by component and request code, not by extras.
                    // With request code 1 and FLAG_CANCEL_CURRENT, a new call for the same service
                    // cancels the previous PendingIntent, so each service holds at most one
                    // pending notification whatever the notifyId.
                    PendingIntent pi = PendingIntent.getService(getContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                    AlarmManager alarmMag = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                    // delaySecond * 1000L is long arithmetic, so long delays do not overflow.
                    alarmMag.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySecond * 1000L, pi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消所有离线通知。
     */
    public static void cancleNotifyById(String notifyIds) {
        try {
            AlarmManager alarmMag = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            // Lists the same four service classes that sendOfflineNotify can target, so an alarm
            // for any from value is covered.
            final ArrayList<Class> serviceClasses = new ArrayList<Class>();
            serviceClasses.add(NotifyServicePub.class);
            serviceClasses.add(NotifyServiceMarket.class);
            serviceClasses.add(NotifyServiceManor.class);
            serviceClasses.add(NotifyServiceMop.class);
            for (Class serviceClass : serviceClasses) {
                Intent intentCancel = new Intent(getContext(), serviceClass);
                // Builds an intent with the same component and request code 1 that
                // sendOfflineNotify uses. Extras do not take part in matching, so
                // AlarmManager.cancel finds that alarm.
                PendingIntent piCancel = PendingIntent.getService(getContext(), 1, intentCancel, PendingIntent.FLAG_CANCEL_CURRENT);
                alarmMag.cancel(piCancel);
            }

            // After the alarms are cancelled, NotifyUtil.cancleAllNotify clears notifications
            // using the same context.
            NotifyUtil.cancleAllNotify(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****
     * 打开应用评价
     * @param packageName
     * 应用市场包名
     * @return
     * 打开成功返回1，失败返回0
     ****/
    public static int goAppComment(String packageName){
        int type = 0;
        try {
            Activity currentActivity = getActivity();
            if(currentActivity != null){
                // The market URI always names this app's own package. The packageName argument
                // only picks, through setPackage, which store app opens it. If that app is not
                // installed, startActivity throws and 0 is returned.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(packageName);
                // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task rather than on top
                // of the game's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentActivity.startActivity(intent);
                type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /*****
     * 检查手机上是否安装指定的软件
     * @return
     * 安装返回1，未安装返回0
     ****/
    public static int hasInstalledApp(String packageName){
        int type = 0;
        try {
            Activity currentActivity = getActivity();
            if(currentActivity != null){
                // getApplicationInfo throws NameNotFoundException for an unknown package, and the
                // catch turns that into 0. GET_UNINSTALLED_PACKAGES also matches apps that were
                // uninstalled but kept their data.
                currentActivity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /*****
     * 获取正在运行标记
     * @return
     * 正在运行的程序信息
     ****/
    public static String getRunningAppInfo(){
        String info = "";
        try {
            Activity currentActivity = getActivity();
            if(currentActivity == null){
                return info;
            }
            // Each process becomes a JSON object {"name","pid","uid"} in an array. An empty list
            // gives "[]".
            List<RunningAppProcessInfo> appProcessList = AndroidProcesses.getRunningAppProcessInfo(currentActivity);
            JSONArray jsonObj = new JSONArray();
            for (Iterator<RunningAppProcessInfo> iterator = appProcessList
                    .iterator(); iterator.hasNext();) {
                JSONObject tmpObj = new JSONObject();
                RunningAppProcessInfo process = iterator.next();
                tmpObj.put("name", process.processName);
                tmpObj.put("pid",process.pid);
                tmpObj.put("uid",process.uid);
                jsonObj.put(tmpObj);
            }
            info = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static String screenShot(){
        // The capture size is the activity window's root view size. This code sits outside the
        // try, so a null activity throws to the caller instead of returning "".
        int screenWidth = activity.getWindow().getDecorView().getRootView().getWidth();
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();

        ShotScreenByGL10.setWidth(screenWidth);
        ShotScreenByGL10.setHeight(screenHeight);
        Bitmap bitmap = ShotScreenByGL10.getShotScreenBitmap();
        try {
            // The file name is the current time in milliseconds plus ".jpg", placed at the root of
            // external storage. The JPEG is written at quality 100, and try-with-resources closes
            // the stream even when writing fails.
            String destPath = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + System.currentTimeMillis() + ".jpg";
            File file = new File(destPath);
            try (FileOutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
            }
            // Any exception from building the path or writing the file makes the method skip this
            // return and give "".
            return destPath;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 标记当前屏幕是否是全面屏。
     * @param notchScreen
     */
    public static void setIsNotchScreen(boolean notchScreen)
    {
        isNotchScreen = notchScreen;
    }


    /**
     * 返回当前屏幕是否是全面屏。
     * @return
     */
    public static boolean isNotchScreen(){
        return isNotchScreen;
    }
}
