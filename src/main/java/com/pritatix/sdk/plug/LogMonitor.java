/*
 * Reports a one-time app activation to a log server. init reads the game and channel from
 * properties and calls doActivate, which uses a persisted state (0 not reported, 1 reporting, 2
 * finished) so that only state 0 starts a report. activateLog builds the parameters with
 * getSDKParams, adds media and client version, and doReport posts them as JSON on a background
 * thread, retrying on a non-success status and writing the final state back. The retry counter and
 * executor are static, shared by every instance.
 */
package com.pritatix.sdk.plug;

import android.app.Activity;

import com.google.gson.Gson;
import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.SdkConstant;
import com.pritatix.sdk.plug.base.PlugBase;
import com.pritatix.sdk.util.ApkUtil;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.DateUtil;
import com.pritatix.sdk.util.HttpUtil;
import com.pritatix.sdk.util.JsonUtil;
import com.pritatix.sdk.util.MD5Util;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 激活日志上报
 */

public class LogMonitor extends PlugBase {

    /**
     * http请求上报激活地址
     */
    public static final String LOG_MONITOR_ACTIVATE = "https://logmonitor.game.example/api/mg_log!addMgActivateLog.action";
    /**
     * Created lazily by doReport; with no core threads and a SynchronousQueue, each submitted task
     * gets a thread at once, and idle threads end after 60 seconds.
     */
    private static ThreadPoolExecutor mExecutor;
    public static final String LOG_MONITOR_KEY = "YOUR_LOG_MONITOR_KEY";
    private String mGame;
    private String mChannelNo;
    private static int mRetriesLeft = 3;

    public LogMonitor() {
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);

        mGame = PropertiesUtil.getPropertiesValue(PropertiesUtil.GAME);
        mChannelNo = PropertiesUtil.getPropertiesValue(PropertiesUtil.CHANNEL_TYPE);
        doActivate(activity);
    }

    public void doActivate(Activity activity) {
        // The state is persisted across launches, so a report that ended at 2 is never repeated,
        // and a state left at 1 also keeps doActivate from starting another one.
        int reportState = (int) SharedPreferencesUtil.get(activity, "activate_report_file", "activate_reported_type", 0);
        if (reportState == 0) {
            //0 未上报 1 上报中 2 上报结束
            SharedPreferencesUtil.put(activity, "activate_report_file", "activate_reported_type", 1);
            activateLog(activity, mGame, mChannelNo);
        }
    }

    public void activateLog(Activity activity, String game, String channelNo) {
        // Resets the shared counter so each new report gets its full set of retries.
        mRetriesLeft = 3;
        Map params = getSDKParams(activity, game, game, channelNo);
        String media = PropertiesUtil.getPropertiesValue("media");
        // The media field falls back to the channelType property when the media property is null
        // or empty.
        params.put("media", media == null || "".equals(media) ? PropertiesUtil.getPropertiesValue("channelType") : media);
        params.put("clientVer", ApkUtil.getVersionName(activity));
        doReport(activity, LOG_MONITOR_ACTIVATE, new Gson().toJson(params), game);
    }

    private static void doReport(final Activity activity, final String url, final String params, final String game) {
        if (mExecutor == null) {
            mExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue());
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseUtil.logDebugMsg(ConstantUtil.TAG, "logMonitor param = " + params);
                String responseMsg = HttpUtil.httpPost(url, "params=" + params, 5000);
                try {
                    JSONObject object = new JSONObject(responseMsg);
                    String status = object.getString("status");
                    if ("success".equals(status)) {
                        BaseUtil.logDebugMsg(ConstantUtil.TAG, "logMonitor report success");
                        SharedPreferencesUtil.put(activity, "activate_report_file", "activate_reported_type", 2);
                    } else {
                        // Post-decrement: starting from 3, failures see 3, 2 and 1 and retry, then
                        // 0 gives up, so there are at most four posts before the state is set to
                        // 2.
                        if (mRetriesLeft-- < 1) {
                            BaseUtil.logDebugMsg(ConstantUtil.TAG, "logMonitor report fail " + object.getString("message"));
                            SharedPreferencesUtil.put(activity, "activate_report_file", "activate_reported_type", 2);
                        } else {
                            // The retry is submitted as a new task on the same executor and reuses
                            // the already serialized params, including the original sign and
                            // createDate.
                            doReport(activity, url, params, game);
                        }
                    }
                } catch (Exception e) {
                    // A response that is not JSON or lacks a status field lands here; so does a
                    // final failure whose response has no message field, which then sets the state
                    // to 0 instead of 2.
                    e.printStackTrace();
                    // 无应答或应答无法解析: 恢复未上报, 下次启动再上报
                    SharedPreferencesUtil.put(activity, "activate_report_file", "activate_reported_type", 0);
                }
            }
        });
    }

    private static Map getSDKParams(Activity activity, String gameId, String gameCode, String channelNo) {
        Map<String, Object> params = new HashMap<>();

        String currDateTime = DateUtil.getTimeFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        // The sign is the MD5 of gameId, the key and the same timestamp sent as createDate, so the
        // server can recompute it; activateLog passes the game value as both gameId and gameCode.
        String sign = MD5Util.getMD5(gameId + LOG_MONITOR_KEY + currDateTime);

        // 公参
        params.put("gameType", 1);
        params.put("gameCode", gameCode);
        params.put("sign", sign);
        params.put("createDate", currDateTime);
        params.put("channel", channelNo);

        String imei, mac;

        // OsVer(系统版本)、terminInfo(终端型号)、ua(浏览器标识)参数
        params.put("osVer", PhoneUtil.getOsVersion());
        params.put("terminInfo", PhoneUtil.getDeviceMODEL());

        // wd 使用单独的Mac地址和Imei获取方式
        if ("wd".equals(gameCode)) {
            imei = PhoneUtil.getWdImei(activity);
            mac = PhoneUtil.getLocalMacAddressFromWifiInfo(activity);
            params.put("imei", imei);
            params.put("mac", mac);
        } else {
            imei = PhoneUtil.getImei(activity);
            params.put("imei", imei);
            List<String> newMacGames = Arrays.asList(SdkConstant.NEW_MAC_GAMES);
            if (newMacGames.contains(gameCode)) {
                mac = PhoneUtil.getLogmonitorMac();
            } else {
                mac = PhoneUtil.getMac(activity);
            }
            params.put("mac", mac);
        }
        params.put("ua", PhoneUtil.getUa(activity));

        // The OAID is nested as a JSON string inside extend, so the outer Gson serialization emits
        // extend as a quoted string rather than an object.
        Map<String, String> extend = new HashMap<>();
        String oaid = SdkConfigManager.getInstanse().getOaid();
        extend.put("oaid", oaid);
        String strExtend = JsonUtil.getInstance().toJson(extend);
        params.put("extend", strExtend);

        return params;
    }
}
