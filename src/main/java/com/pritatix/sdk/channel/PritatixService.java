/*
 * Runs one channel's account and payment flow for the SDK. Login, guest registration, payment,
 * logout and quit requests go out to PritatixSdkUser, LoginDialog and PritatixUserManager. Their
 * outcomes come back as messages to one shared Handler, where each message code builds a result
 * bean and sends its objToStr string to the game callback and, in some cases, to CallBackService.
 * initSDK must run before the Observable's notification reaches update, because update configures
 * the login dialog that initSDK creates. A successful login passes through real-name, guest and
 * privacy checks before the user is saved and reported.
 */
package com.pritatix.sdk.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.bean.LoginBackBean;
import com.pritatix.sdk.bean.PayBackBean;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.callback.CallBackService;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.callback.IOnLoginListener;
import com.pritatix.sdk.channel.base.BaseService;
import com.pritatix.sdk.channel.pritatix.PritatixSdkUser;
import com.pritatix.sdk.channel.pritatix.PritatixUserManager;
import com.pritatix.sdk.channel.pritatix.object.AccountObject;
import com.pritatix.sdk.channel.pritatix.view.LoginDialog;
import com.pritatix.sdk.channel.pritatix.view.PrivacyPolicyDialog;
import com.pritatix.sdk.channel.pritatix.view.WelcomeBar;
import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.plug.PlugManager;
import com.pritatix.sdk.plug.base.MonitorPlug;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.PermissionUtil;
import com.pritatix.sdk.util.ProgressUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.util.StringUtil;
import com.pritatix.sdk.view.ActivateDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：Pritatix 渠道登录逻辑
 */
public class PritatixService extends BaseService implements Observer {

    /**
     * Minimum gap in milliseconds between two accepted login() calls; calls inside the gap return
     * without doing anything.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Receives register, login, logout and pay-success results alongside the game callback; every
     * use is null-checked, so a null service only skips those reports.
     */
    private CallBackService mCallBackService;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this service. Its dialogs and toasts then run on that thread.
     * PritatixSdkUser and LoginDialog get this handler in initSDK and post their results to it;
     * logout and quit post to it themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only codes 0, 2, 5, 6, 7, 8, 11 and 12 are handled; any other code is ignored, since
            // there is no default branch.
            switch (msg.what) {
                // Login or guest-registration success. msg.obj must carry the UserBean. The
                // progress view and login dialog close first, and then the user is routed through
                // the guest or real-name checks.
                case 0:
                    ProgressUtil.dismiss();
                    mLoginDialog.dismiss();
                    Bundle data = msg.getData();
                    UserBean userBean = (UserBean) msg.obj;
                    // For case 0, arg1 == 1 marks a guest registration (loginSuccessNotify's
                    // isFastRigst; every login, automatic or not, sends 0), and the same flag
                    // decides whether success is reported as a register or as a login.
                    boolean isRegister = msg.arg1 == 1;
                    // Passed to the remind dialogs. Confirming continues the login with the
                    // welcome bar shown. onLogout does nothing, so declining leaves the login
                    // without any callback.
                    IOnLoginListener remindListener = new IOnLoginListener() {

                        @Override
                        public void onLogin(String loginMemo) {
                            doAfterLoginSuccess(userBean, isRegister, true);
                        }

                        @Override
                        public void onLogout(String logoutMemo) {
                        }

                    };
                    // A user counts as a regular account only if the name differs from the stored
                    // guest name and isFast is not "1". Anything else takes the guest branch.
                    if (!userBean.getUsername().equals(PritatixUserManager.getInstance().getGuestUserName()) &&
                            !"1".equals(userBean.getIsFast())) {
                        // Only channel "110001" demands real-name authentication. A regular user
                        // there with realNameAuth other than "1" goes to the reminder dialog,
                        // while other channels finish the login directly.
                        if ("110001".equals(mChannelNo)) {
                            if ("1".equals(userBean.getRealNameAuth())) {
                                doAfterLoginSuccess(userBean, isRegister, true);
                            } else {
                                // 未实名认证，提示实名认证
                                PritatixUserManager.getInstance().remindRealnameAuth(mActivity, remindListener, userBean);
                            }
                        } else {
                            doAfterLoginSuccess(userBean, isRegister, true);
                        }
                    } else {
                        // Marks the user as a guest so that doAfterLoginSuccess reports isGuest
                        // "1", even when the match was on the guest name alone.
                        userBean.setIsFast("1");
                        String visitorRemind = PropertiesUtil.getPropertiesValue("visitorRemind");
                        // With the property visitorRemind set to "1", guests log in straight away
                        // and the welcome bar is not shown (the last argument is false). Any other
                        // value, or no value, shows the upgrade reminder instead.
                        if (!TextUtils.isEmpty(visitorRemind) && "1".equals(visitorRemind)) {
                            // 不提示直接登录
                            doAfterLoginSuccess(userBean, isRegister, false);
                        } else {
                            // 游客提示升级
                            PritatixUserManager.getInstance().remindFastRegister(mActivity, remindListener, userBean);
                        }
                    }
                    break;
                // Login failure. Only the game callback hears of it, not CallBackService. The
                // status defaults to "2" when the bundle has no "status" entry.
                case 2:
                    ProgressUtil.dismiss();
                    data = msg.getData();
                    String status = data.getString("status", "2");
                    String memo = data.getString("memo");
                    boolean isAuto = data.getBoolean("isAuto");
                    LoginBackBean backBean = new LoginBackBean();
                    backBean.setStatus(status);
                    backBean.setMemo(memo);
                    String resultData = backBean.objToStr();
                    BaseUtil.logDebugMsg(ConstantUtil.TAG, resultData);
                    if (mIPritaTixCallback != null) {
                        mIPritaTixCallback.loginCallBack(resultData);
                    }
                    // A failed automatic login falls back to the manual home page and shows the
                    // reason as a toast. A failed manual login shows the reason inside the dialog
                    // that is already open.
                    if (isAuto) {
                        mLoginDialog.showHomePage();
                        Toast.makeText(mActivity, memo, Toast.LENGTH_SHORT).show();
                    } else {
                        mLoginDialog.showLoginTip(memo);
                    }
                    break;
                // Payment failure, always reported with status "2" and only to the game callback.
                case 6:
                    ProgressUtil.dismissPayTip();
                    data = msg.getData();
                    String resultMsg = null;
                    // Falls back to the localized pay-failure text when no non-empty "resultMsg"
                    // was sent.
                    if (data == null || TextUtils.isEmpty(data.getString("resultMsg"))) {
                        resultMsg = ResUtil.getString(mActivity, "lt_pay_fail_msg");
                    } else {
                        resultMsg = data.getString("resultMsg");
                    }
                    PayBackBean payBackBean = new PayBackBean();
                    payBackBean.setStatus("2");
                    payBackBean.setResultMsg(resultMsg);
                    resultData = payBackBean.objToStr();
                    BaseUtil.logDebugMsg(ConstantUtil.TAG, resultData);
                    if (mIPritaTixCallback != null) {
                        mIPritaTixCallback.payCallBack(resultData);
                    }
                    break;
                // Payment success with status "1". The bundle must carry the order number, money
                // and currency; a missing entry becomes null in the bean.
                case 5:
                    ProgressUtil.dismissPayTip();
                    data = msg.getData();
                    PayBackBean bean = new PayBackBean();
                    bean.setStatus("1");
                    bean.setPritatixNo(data.getString("pritatixNo"));
                    bean.setMoney(data.getString("money"));
                    bean.setCurrency(data.getString("currency"));
                    bean.setResultMsg(ResUtil.getString(mActivity, "lt_pay_success_msg"));
                    resultData = bean.objToStr();
                    BaseUtil.logDebugMsg(ConstantUtil.TAG, resultData);
                    if (mCallBackService != null) {
                        String reportData = data.getString("reportData");
                        // Splices the two serialized objects into one. Every "}" in resultData
                        // becomes "," and the leading "{" of reportData is dropped. For example,
                        // {"status":"1"} plus {"x":"y"} gives {"status":"1","x":"y"}. An empty
                        // reportData sends resultData unchanged.
                        String reportResult = TextUtils.isEmpty(reportData) ? resultData :
                                (resultData.replace("}", ",") + reportData.substring(1));
                        // CallBackService gets the merged string, while the game callback below
                        // gets only resultData.
                        mCallBackService.payCallBack(reportResult, mIPritaTixCallback);
                    }
                    if (mIPritaTixCallback != null) {
                        mIPritaTixCallback.payCallBack(resultData);
                    }
                    break;
                // Logout result. Both CallBackService and the game callback receive it.
                case 7:
                    LoginBackBean logoutBean = new LoginBackBean();
                    Bundle bundle = msg.getData();
                    // Status defaults to "1" and memo to the localized logout-success text, so
                    // logout() posting an empty message reports success.
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("status"))) {
                        logoutBean.setStatus(bundle.getString("status"));
                    } else {
                        logoutBean.setStatus("1");
                    }
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("memo"))) {
                        logoutBean.setMemo(bundle.getString("memo"));
                    } else {
                        logoutBean.setMemo(ResUtil.getString(mActivity, "lt_logout_success_msg"));
                    }
                    resultData = logoutBean.objToStr();
                    BaseUtil.logDebugMsg(ConstantUtil.TAG, resultData);
                    if (mCallBackService != null) {
                        mCallBackService.logoutCallBack(resultData, mIPritaTixCallback);
                    }
                    if (mIPritaTixCallback != null) {
                        mIPritaTixCallback.loginOutCallBack(resultData);
                    }
                    break;
                // Quit result, built with the same defaults as logout but with the quit-success
                // text. Only the game callback receives it.
                case 8:
                    LoginBackBean quitBean = new LoginBackBean();
                    bundle = msg.getData();
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("status"))) {
                        quitBean.setStatus(bundle.getString("status"));
                    } else {
                        quitBean.setStatus("1");
                    }
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("memo"))) {
                        quitBean.setMemo(bundle.getString("memo"));
                    } else {
                        quitBean.setMemo(ResUtil.getString(mActivity, "lt_quit_success_msg"));
                    }
                    resultData = quitBean.objToStr();
                    BaseUtil.logDebugMsg(ConstantUtil.TAG, resultData);
                    if (mIPritaTixCallback != null) {
                        mIPritaTixCallback.quitCallBack(resultData);
                    }
                    break;
                // Shows the "message" bundle entry as a tip inside the login dialog and sends no
                // callback.
                case 11:
                    ProgressUtil.dismiss();
                    data = msg.getData();
                    memo = data.getString("message");
                    mLoginDialog.showLoginTip(memo);
                    break;
                // Closes the progress view and login dialog without reporting anything.
                case 12:
                    ProgressUtil.dismiss();
                    mLoginDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Pay gate level for channel "110001", replaced by the channel config's "payLevel" in update.
     * See pay() for what "0", "1" and other values allow.
     */
    private String mPayLevel = "1";
    /**
     * Only "1", set from the config's "geetestType", sends guest registration through the tool
     * plug in verifyRegister.
     */
    private String mGeetestType = "0";
    /**
     * Created in initSDK; update and the handler cases 0, 2 and 11 use it without a null check.
     */
    private LoginDialog mLoginDialog;
    /**
     * Time of the last login() call that got past the debounce, in epoch milliseconds. Zero lets
     * the first call through.
     */
    private long lastLoginClickTime = 0;
    private PritatixSdkUser mPritatixSdkUser;
    /**
     * Created lazily on the first activate() call and reused after that.
     */
    private ActivateDialog activateDialog;

    /**
     * Registers for the Observable's notifications; each one that reaches update reloads the
     * channel config.
     */
    public PritatixService(Observable observable, CallBackService callBackService) {
        observable.addObserver(this);
        mCallBackService = callBackService;
    }

    /**
     * Builds the login result from the UserBean, after stamping the user with this service's game
     * and channel. The statusCode is always "0" and the memo is the localized success text. On
     * channel "310002", a user without a valid privacy-policy record must accept the privacy
     * dialog before the login is finished.
     */
    private void doAfterLoginSuccess(UserBean userBean, boolean isRegister, boolean isShowDestroyTip) {
        userBean.setGame(mGame);
        userBean.setChannelNo(mChannelNo);
        LoginBackBean backBean = new LoginBackBean();
        backBean.setUserId(userBean.getSid());
        backBean.setChannelNo(mChannelNo);
        backBean.setGame(mGame);
        backBean.setUserName(userBean.getUsername());
        backBean.setStatus(userBean.getStatus());
        backBean.setMemo(ResUtil.getString(mActivity, "lt_login_success_msg"));
        backBean.setStatusCode("0");
        backBean.setBind(userBean.getBind());
        backBean.setToken(userBean.getToken());
        backBean.setTimestamp(userBean.getTimestamp());
        backBean.setAdult(userBean.getAdult());
        backBean.setAge(userBean.getAge());

        // 如果传入的注册时间是至少10位数的整数，则按毫秒转换为秒，否则，不使用注册时间
        String registTime = userBean.getRegistTime();
        // A value of ten or more digits is treated as milliseconds and truncated to seconds. For
        // example, "1600000000123" gives "1600000000", and a ten-digit "1234567890" gives
        // "1234567". Shorter or non-numeric values leave the field unset. Twenty or more digits
        // exceed a long, and parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(registTime)) {
            if (registTime.matches("^\\d{10,}$")) {
                backBean.setRegistTime(String.valueOf(Long.parseLong(registTime) / 1000));
            }
        }

        backBean.setIsGuest(userBean.getIsFast());
        String resultData = backBean.objToStr();

        BaseUtil.logDebugMsg(ConstantUtil.TAG, resultData);

        // If the dialog never calls back, the login is never finished and no login callback is
        // sent.
        if ("310002".equals(mChannelNo) && !PritatixUserManager.getInstance().isPrivacyPolicyValid(userBean)) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
            privacyPolicyDialog.show(mActivity, new Callable() {

                @Override
                public void call(Object argv) {
                    Map<String, String> params = new HashMap<>();
                    params.put("channel", mChannelNo);
                    params.put("account", userBean.getSid());
                    params.put("gameCode", mGame);
                    // The privacy report marks the point of consent: "2" after a registration and
                    // "1" after a login.
                    params.put("node", isRegister ? "2" : "1");
                    mPritatixSdkUser.reportPrivacyPolicyPermission(params);
                    PritatixUserManager.getInstance().addAgreePrivacyPolicyRecord(userBean);
                    finalAfterLoginSuccess(userBean, resultData, isRegister, isShowDestroyTip);
                }

            });
        } else {
            finalAfterLoginSuccess(userBean, resultData, isRegister, isShowDestroyTip);
        }
    }

    /**
     * Saves the user as the current login and reports the result. Then it shows the password-leak
     * reminder and the welcome bar when they apply.
     */
    private void finalAfterLoginSuccess(UserBean userBean, String resultData, boolean isRegister, boolean isShowDestroyTip) {
        PritatixUserManager.getInstance().saveNewUser(mActivity, userBean);
        if (mCallBackService != null) {
            // CallBackService tells a registration from a login, but the game callback below
            // always gets loginCallBack, for both.
            if (isRegister) {
                mCallBackService.registerCallBack(resultData, mIPritaTixCallback);
            } else {
                mCallBackService.loginCallBack(resultData, mIPritaTixCallback);
            }
        }
        if (mIPritaTixCallback != null) {
            mIPritaTixCallback.loginCallBack(resultData);
        }

        // A non-null warnEndDate triggers the password-leak reminder for this username.
        if (userBean.getWarnEndDate() != null) {
            PritatixUserManager.getInstance().passwordLeakReminder(mActivity, userBean.getUsername(), userBean.getWarnEndDate());
        }

        // The welcome bar is skipped when the flag is false (guests with visitorRemind "1") or
        // when the activity is already destroyed, since a dialog cannot attach to a destroyed
        // activity.
        if (isShowDestroyTip) {
            int themeRes = ResUtil.getResId(mActivity, "style", "CustomDialog");
            boolean isDestroyed = ProgressUtil.isDestroyed(mActivity);
            if (!isDestroyed) {
                WelcomeBar welcomeBar = new WelcomeBar(mActivity, themeRes, userBean.getDestroyTip());
                welcomeBar.show(userBean.getUsername());
            }
        }
    }

    /**
     * Fills in the default path for four API keys, keeping any value already configured. It runs
     * again on every update, and each time only missing keys are filled.
     */
    private void initApi() {
        if (SdkConfigManager.getInstanse().getUrlApi("login") == null) {
            SdkConfigManager.getInstanse().setUrlApi("login", "/login/mobile!sdkLogin.action");
        }
        if (SdkConfigManager.getInstanse().getUrlApi("checkLogin") == null) {
            SdkConfigManager.getInstanse().setUrlApi("checkLogin", "/login/mobile!sdkCheckLogin.action");
        }
        if (SdkConfigManager.getInstanse().getUrlApi("fastRegister") == null) {
            SdkConfigManager.getInstanse().setUrlApi("fastRegister", "/login/mobile!guestRegister.action");
        }
        if (SdkConfigManager.getInstanse().getUrlApi("getBindPhone") == null) {
            SdkConfigManager.getInstanse().setUrlApi("getBindPhone", "/terrace/mobile/getPhoneBindMessage.do");
        }
    }

    /**
     * Must run before update and before any login, pay or registration call. It creates the SDK
     * user and the login dialog that those paths use, both wired to mHandler.
     */
    @Override
    public void initSDK(Activity activity, IPritaTixCallback callback) {
        super.initSDK(activity, callback);
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 initSDK 接口");
        // The same PritatixSdkUser is shared with PritatixUserManager, so results from the
        // manager's flows also reach mHandler.
        mPritatixSdkUser = new PritatixSdkUser(mActivity, mHandler);
        PritatixUserManager.getInstance().setPritatixSdkUser(mPritatixSdkUser);
        mLoginDialog = new LoginDialog(mActivity, mHandler);
    }

    /**
     * Runs on each notification from the Observable registered in the constructor. It reads the
     * "pritatix" channel config, fills default APIs, passes the config to the login dialog and
     * finally marks the service as initialised.
     */
    @Override
    public void update(Observable o, Object arg) {
        Map<String, Object> config = SdkConfigManager.getInstanse().getChannelConfig("pritatix");
        // Keys that are absent leave the previous value in place, which starts as "1" for payLevel
        // and "0" for geetestType.
        if (config.get("payLevel") != null) {
            mPayLevel = String.valueOf(config.get("payLevel"));
        }
        if (config.get("geetestType") != null) {
            mGeetestType = String.valueOf(config.get("geetestType"));
        }
        initApi();
        mLoginDialog.initConfig(config);
        // SDK已经初始化完毕
        isServiceInit = true;
    }

    /**
     * Only the type "adult" is answered, and the key is not used. For any other type the callable
     * is never called.
     */
    @Override
    public void getChannelExtInfo(String key, String type, Callable<String> callable) {
        if ("adult".equals(type)) {
            if (PritatixUserManager.getInstance().isUserLogin()) {
                PritatixUserManager.getInstance().isAdult(mActivity, PritatixUserManager.getInstance().getLoginUser().getSid(), callable);
            } else {
                // Without a logged-in user the answer is the fixed JSON {"adult":"-1"}, with no
                // lookup.
                callable.call("{\"adult\":\"-1\"}");
            }
        }
    }

    /**
     * Clears the local login, then posts message 7. The callback is built later, when the handler
     * runs, and goes to the stored mIPritaTixCallback rather than the callback argument. The
     * method always returns true.
     */
    @Override
    public boolean logout(IPritaTixCallback callback) {
        PritatixUserManager.getInstance().userLogout(mActivity);
        mHandler.sendEmptyMessage(7);
        return true;
    }

    /**
     * Starts no login. It only logs the call and up to ten stack frames; frame 0 is this method
     * itself.
     */
    @Override
    public void pritatixLogin(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 pritatixLogin 接口");
        Exception e = new Exception();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length && i < 10; i++) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,
                        "调用方：ClassName=" + stackArray[i].getClassName() + "\r\n MethodName=" + stackArray[i].getMethodName());
            }
        }
    }

    /**
     * Unlike login(), there is no debounce, and a null callback keeps the previously stored one.
     * After the permission request is granted, a saved guest logs in again as a manual (non-auto)
     * login; otherwise a new guest is registered.
     */
    @Override
    public void fastRegister(IPritaTixCallback mIPritaTixCallback) {
        if (mIPritaTixCallback != null) {
            this.mIPritaTixCallback = mIPritaTixCallback;
        }
        // 申请所需权限
        String reason = ResUtil.getString(mActivity, "lt_request_permission_msg");
        PermissionUtil.requestPermission(mActivity, 260, reason, new PermissionUtil.PermissionGrant() {

            @Override
            public void onPermissionGranted(int requestCode) {
                UserBean user = PritatixUserManager.getInstance().loadGuestUser();
                if (user != null) {
                    mPritatixSdkUser.doSdkLogin(user, false);
                } else {
                    verifyRegister();
                }
                // The "LogMonitor" plug is initialised after every granted request, except on
                // channel "310002".
                if (!"310002".equals(mChannelNo)) {
                    PlugManager.getInstance().getPlug("LogMonitor").init(mActivity);
                }
            }

        }, 1);
    }

    /**
     * Registers a new guest account. With geetestType "1" and the tool plug supported, the plug
     * must first return a non-empty result other than "FAIL". In every other case the guest is
     * created and registered directly.
     */
    public void verifyRegister() {
        if ("1".equals(mGeetestType) && PlugManager.getInstance().isPlugSupport("Geetest")) {
            PlugManager.getInstance().getToolPlug("Geetest", mActivity).start(mActivity, new Callable<Object>() {

                @Override
                public void call(Object argv) {
                    String geetestData = String.valueOf(argv);
                    // The plug's result is expected as JSON with the challenge, seccode and
                    // validate fields; these are copied onto the new guest with the current time
                    // as its timestamp.
                    if (!StringUtil.isEmpty(geetestData) && !"FAIL".equals(geetestData)) {
                        UserBean user = PritatixUserManager.getInstance().createGuestUser(mActivity);
                        // If parsing throws, the exception is printed and registration still goes
                        // ahead with whatever fields were already set.
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(argv));
                            user.setTimestamp(String.valueOf(new Date().getTime()));
                            user.setGeetest_challenge(jsonObject.getString("geetest_challenge"));
                            user.setGeetest_seccode(jsonObject.getString("geetest_seccode"));
                            user.setGeetest_validate(jsonObject.getString("geetest_validate"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (user != null) {
                            mPritatixSdkUser.fastRegister(user);
                        }
                    } else {
                        // The toast is posted through runOnUiThread, so it shows on the UI thread
                        // whichever thread the plug calls back on.
                        mActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(mActivity, "游客注册失败", Toast.LENGTH_SHORT).show();
                            }

                        });
                    }
                }

            }, null);
        } else {
            UserBean user = PritatixUserManager.getInstance().createGuestUser(mActivity);
            if (user != null) {
                mPritatixSdkUser.fastRegister(user);
            }
        }
    }

    /**
     * Manual or automatic login entry point, debounced by FAST_CLICK_DELAY_TIME.
     */
    @Override
    public void login(IPritaTixCallback mIPritaTixCallback) {
        // Example: calls at 5000 and 5600 ms give a gap of 600, so the second call is dropped. A
        // call at 6100 has a gap of 1100 from 5000 and proceeds. Only accepted calls move
        // lastLoginClickTime.
        if (System.currentTimeMillis() - lastLoginClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastLoginClickTime = System.currentTimeMillis();

        // Replaces the stored callback even with null, unlike fastRegister and accountCenter.
        this.mIPritaTixCallback = mIPritaTixCallback;
        // 申请所需权限
        String reason = ResUtil.getString(mActivity, "lt_request_permission_msg");
        PermissionUtil.requestPermission(mActivity, 260, reason, new PermissionUtil.PermissionGrant() {

            @Override
            public void onPermissionGranted(int requestCode) {
                // 检查自动登录
                UserBean user = PritatixUserManager.getInstance().getAutoLoginUser(mActivity);
                // A remembered user logs in automatically. On failure, handler case 2 brings back
                // the home page, and with no remembered user the home page is shown at once.
                if (user != null) {
                    // 自动登录
                    mPritatixSdkUser.doSdkLogin(user, true);
                } else {
                    // 未找到自动登录用户，显示手动登录界面
                    if (mLoginDialog != null) {
                        mLoginDialog.showHomePage();
                    }
                }
                if (!"310002".equals(mChannelNo)) {
                    PlugManager.getInstance().getPlug("LogMonitor").init(mActivity);
                }
            }

        }, 1);
    }

    /**
     * Opens the registration page; channel "310002" uses the "oversea/" folder. The callback is
     * not used.
     */
    @Override
    public void register(IPritaTixCallback callback) {
        String registerName = "register.html";
        if ("310002".equals(mChannelNo)) {
            registerName = "oversea/" + registerName;
        }
        openSDKActivity(registerName);
    }

    @Override
    public void findPwd(IPritaTixCallback callback) {
        String findPwdName = "find_password.html";
        if ("310002".equals(mChannelNo)) {
            findPwdName = "oversea/" + findPwdName;
        }
        openSDKActivity(findPwdName);
    }

    /**
     * Requires a logged-in user. On channel "110001" the payLevel gate applies, and other channels
     * pay directly.
     */
    @Override
    public void pay(String order, IPritaTixCallback mIPritaTixCallback) {
        this.mIPritaTixCallback = mIPritaTixCallback;
        boolean isLogin = PritatixUserManager.getInstance().isUserLogin();
        if (isLogin) {
            String username = PritatixUserManager.getInstance().getLoginUser().getUsername();
            // "0" allows guests and unauthenticated users. "1" blocks guests but allows
            // unauthenticated users. Any other value, such as "2", blocks both.
            if ("110001".equals(mChannelNo)) {
                // payLevel 为 0 时允许游客支付
                boolean allowGuestPay = "0".equals(mPayLevel);
                // payLevel 为 0 或 1 时允许未实名用户支付
                boolean allowUnAuthPay = "0".equals(mPayLevel) || "1".equals(mPayLevel);
                // The guest check comes first, so a guest who is also unauthenticated sees only
                // the guest reminder.
                if (!allowGuestPay && PritatixUserManager.getInstance().isGuestUser(username)) {
                    PritatixUserManager.getInstance().remindGuestUserPay(mActivity, mHandler);
                } else if (!allowUnAuthPay && !"1".equals(PritatixUserManager.getInstance().getLoginUser().getRealNameAuth())) {
                    PritatixUserManager.getInstance().remindUnAuthUserPay(mActivity, mHandler);
                } else {
                    mPritatixSdkUser.doSdkPay(order);
                }
            } else {
                mPritatixSdkUser.doSdkPay(order);
            }
        } else {
            // Without a login, the user only sees a toast and no pay callback is sent.
            String resultMsg = ResUtil.getString(mActivity, "lt_no_login_msg");
            Toast.makeText(mActivity, resultMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the callback and posts message 8. The quit result is delivered later by the handler,
     * and the method always returns true.
     */
    @Override
    public boolean quit(IPritaTixCallback mIPritaTixCallback) {
        this.mIPritaTixCallback = mIPritaTixCallback;
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用  quit 接口");
        mHandler.sendEmptyMessage(8);
        return true;
    }

    /**
     * Only logs the call and up to ten stack frames.
     */
    @Override
    public void security(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 security 接口");
        Exception e = new Exception();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length && i < 10; i++) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,
                        "调用方：ClassName=" + stackArray[i].getClassName() + "\r\n MethodName=" + stackArray[i].getMethodName());
            }
        }
    }

    @Override
    public void protocol(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 protocol 接口");
        openSDKActivity("protocol.html");
    }

    /**
     * Opens the account center for a logged-in user. With no login, it runs logout (posting
     * message 7) and shows the login home page.
     */
    @Override
    public void accountCenter(IPritaTixCallback mIPritaTixCallback) {
        if (mIPritaTixCallback != null) {
            this.mIPritaTixCallback = mIPritaTixCallback;
        }
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 accountCenter 接口");
        boolean isUserLogin = PritatixUserManager.getInstance().isUserLogin();
        if (isUserLogin) {
            String accountName;
            // Example: a guest (isFast "1") on channel "310002" gets
            // "oversea/guest_account_center.html".
            if ("1".equals(PritatixUserManager.getInstance().getLoginUser().getIsFast())) {
                accountName = "guest_account_center.html";
            } else {
                accountName = "account_center.html";
            }
            if ("310002".equals(mChannelNo)) {
                accountName = "oversea/" + accountName;
            }
            openSDKActivity(accountName);
        } else {
            logout(mIPritaTixCallback);
            if (mLoginDialog != null) {
                mLoginDialog.showHomePage();
            }
        }
    }

    /**
     * Opens the first supported help plug among the two checked in order. If neither is supported,
     * nothing happens.
     */
    @Override
    public void helper(String roleId, String roleName, String roleServer, IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用  helper 接口");
        if (PlugManager.getInstance().isPlugSupport("Qiyukf")) {
            PlugManager.getInstance().getToolPlug("Qiyukf", mActivity).
                    start(mActivity, null, null);
        } else if (PlugManager.getInstance().isPlugSupport("Aihelp")) {
            PlugManager.getInstance().getToolPlug("Aihelp", mActivity).
                    start(mActivity, null, null);
        }
    }

    /**
     * Logs out and then reopens the login home page. The two game codes listed skip the home page
     * and get only the logout.
     */
    @Override
    public void switchAccount(IPritaTixCallback mIPritaTixCallback) {
        if (mIPritaTixCallback != null) {
            this.mIPritaTixCallback = mIPritaTixCallback;
        }
        logout(this.mIPritaTixCallback);
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 switchAccount 接口");
        if (mLoginDialog != null) {
            if (!"fog".equals(mGame) && !"caveonline".equals(mGame)) {
                mLoginDialog.showHomePage();
            }
        }
    }

    /**
     * Only logs the call; no password change is started.
     */
    @Override
    public void modifyPwd(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 modifyPwd 接口");
    }

    /**
     * Only logs the call and up to ten stack frames.
     */
    @Override
    public void rechargeList(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 rechargeList 接口");
        Exception e = new Exception();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length && i < 10; i++) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,
                        "调用方：ClassName=" + stackArray[i].getClassName() + "\r\n MethodName=" + stackArray[i].getMethodName());
            }
        }
    }

    /**
     * Only logs the call and up to ten stack frames.
     */
    @Override
    public void spendingList(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 spendingList 接口");
        Exception e = new Exception();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length && i < 10; i++) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,
                        "调用方：ClassName=" + stackArray[i].getClassName() + "\r\n MethodName=" + stackArray[i].getMethodName());
            }
        }
    }

    /**
     * Only logs the call and up to ten stack frames.
     */
    @Override
    public void bindAccount(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 bindAccount 接口");
        Exception e = new Exception();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length && i < 10; i++) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,
                        "调用方：ClassName=" + stackArray[i].getClassName() + "\r\n MethodName=" + stackArray[i].getMethodName());
            }
        }
    }

    /**
     * Only logs the call and up to ten stack frames.
     */
    @Override
    public void upgradePhone(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 upgradePhone 接口");
        Exception e = new Exception();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length && i < 10; i++) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,
                        "调用方：ClassName=" + stackArray[i].getClassName() + "\r\n MethodName=" + stackArray[i].getMethodName());
            }
        }
    }

    /**
     * Only logs the call and up to ten stack frames.
     */
    @Override
    public void bindPhone(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 bindPhone 接口");
        Exception e = new Exception();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length && i < 10; i++) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,
                        "调用方：ClassName=" + stackArray[i].getClassName() + "\r\n MethodName=" + stackArray[i].getMethodName());
            }
        }
    }

    /**
     * The dialog keeps the callback from its first creation, and later callbacks are ignored. The
     * login user is refreshed on every call and may be null.
     */
    @Override
    public void activate(IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用 activate 接口");
        UserBean userBean = PritatixUserManager.getInstance().getLoginUser();
        if (activateDialog == null) {
            activateDialog = new ActivateDialog(mActivity, callback);
        }
        activateDialog.setUserBean(userBean);
        activateDialog.showActivatePage();
    }

    /**
     * Forwarded as a "CreateRole" event only on channel "310002"; other channels only log it.
     */
    @Override
    public void createRoleReport(String createRoleInfo, IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用createRoleReport 接口--》" + createRoleInfo);
        if ("310002".equals(mChannelNo)) {
            eventReport("Kochava", "CreateRole", createRoleInfo);
        }
    }

    /**
     * Only on channel "310002" is the level-up info parsed as JSON and sent to each monitor plug.
     */
    @Override
    public void levelUpReport(String levelUpInfo, IPritaTixCallback callback) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用levelUpReport 接口--》" + levelUpInfo);
        if ("310002".equals(mChannelNo)) {
            Map<String, MonitorPlug> monitorPlugs = PlugManager.getInstance().getMonitorPlugs();
            // Any failure, such as invalid JSON or a non-numeric "roleLevel", is printed, and the
            // loop stops for the plugs not yet reached.
            try {
                JSONObject obj = new JSONObject(levelUpInfo);
                for (Map.Entry<String, MonitorPlug> entry : monitorPlugs.entrySet()) {
                    MonitorPlug monitorPlug = entry.getValue();
                    if (monitorPlug != null) {
                        // The plug under this key gets a "levelup" event with the raw info on
                        // every level-up.
                        if ("Kochava".equals(entry.getKey())) {
                            monitorPlug.eventReport("levelup", levelUpInfo);
                        } else {
                            // The other plugs report milestone levels only. A "roleLevel" of "25"
                            // sends "Lv25" with null data, while "26" sends nothing.
                            int[] levels = {10, 25, 35, 60, 65, 80, 100, 120};
                            for (int i : levels) {
                                if (i == Integer.valueOf(obj.optString("roleLevel"))) {
                                    monitorPlug.eventReport("Lv" + obj.optString("roleLevel"), null);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the logged-in user serialized as the page's user info. With no login, an empty
     * UserBean is serialized instead.
     */
    private void openSDKActivity(String pageName) {
        UserBean userBean = PritatixUserManager.getInstance().getLoginUser();
        if (userBean == null) {
            userBean = new UserBean();
        }
        openSDKActivity(userBean.objToStr(), pageName);
    }

    /**
     * Example: a page of "oversea/register.html" opens the account URL followed by
     * "/mobile/sdk/oversea/register.html".
     */
    private void openSDKActivity(String userInfo, String pageName) {
        String sdkBaseUrl = SdkConfigManager.getInstanse().getAccountUrl();
        String url = sdkBaseUrl + "/mobile/sdk/" + pageName;
        openSDKActivity(AccountObject.class.getName(), url, userInfo, null);
    }

    /**
     * Accepts a login result as a JSON string from outside and feeds it into the same success or
     * failure path as an SDK login, with isAuto false.
     */
    @Override
    public void loginNotify(String result) {
        // Before initSDK there is no SDK user, so the result is dropped silently.
        if (mPritatixSdkUser == null) {
            return;
        }
        UserBean user = null;
        try {
            Gson gson = new Gson();
            user = gson.fromJson(result, UserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both a Gson parse error and an input that Gson maps to null, such as an empty string,
        // report failure code -3 with the data-format message.
        if (user == null) {
            String resultCode = String.valueOf(-3);
            mPritatixSdkUser.loginFailNotify(resultCode, ResUtil.getString(mActivity, "lt_data_format_msg"), false);
            return;
        }
        mPritatixSdkUser.loginSuccessNotify(user, false);
    }

    /**
     * 显示帮助请求界面
     */
    @Override
    public void showHelpPage() {
        // Does nothing before initSDK has created the dialog.
        if (mLoginDialog != null) {
            mLoginDialog.showHelpPage();
        }
    }

    /**
     * 与应用生命周期相对应的方法如下
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lifecycle events reach PritatixPay only when it is in channel-pay-only mode.
        if (PritatixPay.getInstance().isChannelPayOnly()) {
            PritatixPay.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On start, restart and resume, super runs first and then the pay module; pause, stop and
     * destroy reverse that order.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (PritatixPay.getInstance().isChannelPayOnly()) {
            PritatixPay.getInstance().onStart();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (PritatixPay.getInstance().isChannelPayOnly()) {
            PritatixPay.getInstance().onRestart();
        }
    }

    @Override
    public void onDestroy() {
        if (PritatixPay.getInstance().isChannelPayOnly()) {
            PritatixPay.getInstance().onDestroy();
        }
        // Drops every pending handler message, so a logout, quit or result still queued at destroy
        // never reaches its callback.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PritatixPay.getInstance().isChannelPayOnly()) {
            PritatixPay.getInstance().onResume();
        }
    }

    @Override
    public void onPause() {
        if (PritatixPay.getInstance().isChannelPayOnly()) {
            PritatixPay.getInstance().onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (PritatixPay.getInstance().isChannelPayOnly()) {
            PritatixPay.getInstance().onStop();
        }
        super.onStop();
    }

    /**
     * Ignores configuration changes and does not call super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

}
