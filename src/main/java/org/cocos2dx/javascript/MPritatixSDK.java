/*
 * Bridges the game to the PritatixSDK library: it forwards login, payment, reports, ads, web views
 * and activity lifecycle events to it, passing itself as the callback. The callback methods turn
 * the library's results into JSON messages or raw strings for ChannelSDK. loginCallbackAction
 * carries which login entry point was used into a later loginCallBack, and isAdRewarded limits
 * each ad to one award. initSDK stores the activity and initializes the library.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;

import org.json.JSONObject;

/**
 * A lazily created singleton that is not thread-safe, and the callback target of every PritatixSDK
 * call.
 */
public class MPritatixSDK implements IPritaTixCallback {
	private static MPritatixSDK instance = null;

	public static final int AD_STATUS_AWARD = 0;
	public static final int AD_STATUS_CLOSE = 1;
	public static final int AD_STATUS_PLAY = 2;
	public static final int AD_STATUS_ERROR = 3;

	private Activity activity; 
	/**
	 * Reset by each showAd call and set on the first qualifying callback, so repeated completion
	 * codes for one ad award only once.
	 */
	private boolean isAdRewarded = false; //是否已获得奖励
	/**
	 * Static, 0 until loginWechat or loginQQ sets it; it is never reset, so later login callbacks
	 * reuse the last value.
	 */
	private static int loginCallbackAction = 0;
	
	private MPritatixSDK() { }

	public static MPritatixSDK getInstance() {
		if (instance == null) instance = new MPritatixSDK();
		return instance;
	}

	/**
	 * 初始化SDK
	 */
	public void initSDK(Activity activity) {
		this.activity = activity;
		PritatixSDK.initSDK(activity);
	}
	
	/**
	 * 获取渠道扩展信息
	 * @param key 信息的key值
	 */
	public void getChannelExtInfo(final String key) {
		try {
			final JSONObject retObj = new JSONObject();
			retObj.put("action", SDKAction.SDK_PRITATIX_CHANNEL_INFO);
			if(SDKTools.isEmpty(key)) {
				retObj.put("memo", "name is null");
				ChannelSDK.callCommonPlatformCallback(retObj.toString());
				return;
			}
			PritatixSDK.getInstance().getChannelExtInfo(key, key, new Callable<String>() {
				@Override
				public void call(String result) {
					try {
						if(SDKTools.isEmpty(result)) retObj.put("memo", "result is null");
						else retObj.put("result", result);
						ChannelSDK.callCommonPlatformCallback(retObj.toString());
					} catch(Exception e) {e.printStackTrace();}
				}
			});
		} catch(Exception e) {e.printStackTrace();}
	}

	/**
	 * 手动调起登陆界面.
	 */
	public void login() {
		PritatixSDK.getInstance().login(this);
	}

	/**
	 * 手动调起支付.
	 * 
	 * @param info
	 *            充值信息.
	 */
	public void pay(String info) {
		PritatixSDK.getInstance().pay(info, this);
	}

	@Override
	public void loginCallBack(String userinfo) {
		try {
			JSONObject jobj = new JSONObject(userinfo);
			int status = jobj.optInt("status");
			if(status == 9) { //需要执行激活操作
				PritatixSDK.getInstance().activate(this);
			} else {
				String channelType = getPropertiesValue("channelType");
				if("120001".equals(channelType) 
						|| "130055".equals(channelType)) {
					jobj.put("action", loginCallbackAction);
					ChannelSDK.callCommonPlatformCallback(jobj.toString());
				} else {
					ChannelSDK.authCallback(userinfo);
				}
			}
		} catch(Exception e) { e.printStackTrace(); }
	}

	@Override
	public void payCallBack(String payinfo) {
		ChannelSDK.payCallback(payinfo);
	}

	/**
	 * Unlike most wrappers here, this one lets exceptions from the library reach the caller.
	 */
	public void loginReport(String info) throws Exception {
		PritatixSDK.getInstance().loginReport(info, this);
	}

	/**
	 * Returns "" if the library call throws, so callers such as loginCallBack compare against a
	 * string instead of catching.
	 */
	public String getPropertiesValue(String key) {
		String val = "";
		try {
			val = PritatixSDK.getInstance().getPropertiesValue(key);
		} catch (Exception e) {e.printStackTrace();}
		return val;
	}

	public String getDeviceInfo() {
		String val = "";
		try {
			val = PritatixSDK.getInstance().getDeviceInfo();
		} catch (Exception e) {e.printStackTrace();}
		return val;
	}

	@Override
	public void loginOutCallBack(String result){
		try {
			final JSONObject retObj = new JSONObject();
			retObj.put("action", SDKAction.SDK_LOGIN_OUT_CB);
			if(!SDKTools.isEmpty(result)) {
				try {
					JSONObject resultObj = new JSONObject(result);
					retObj.put("status", resultObj.opt("status"));
					retObj.put("sdkRet", result);
				} catch(Exception e) { e.printStackTrace();}
			}
			ChannelSDK.callCommonPlatformCallback(retObj.toString());
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	@Override
	public void quitCallBack(String result) {
		try {
			final JSONObject retObj = new JSONObject();
			retObj.put("action", SDKAction.SDK_QUIT);
			ChannelSDK.callCommonPlatformCallback(retObj.toString());
		} catch(Exception e) {e.printStackTrace();}
	}

	public void logout() {
		PritatixSDK.getInstance().logout(this);
	}

	/**
	 * 账户中心.
	 */
	public void accountCenter() {
		PritatixSDK.getInstance().accountCenter(this);
	}

	/**
	 * 创建角色统计.
	 */
	public void createRoleReport(String info) {
		PritatixSDK.getInstance().createRoleReport(
				info, this);
	}

	/**
	 * 微信登录
	 */
	public void loginWechat() {
		loginCallbackAction = SDKAction.SDK_LOGIN_WECHAT;
		PritatixSDK.getInstance().wxLogin(this);
	}
	
	/**
	 * QQ登录
	 */
	public void loginQQ() {
		loginCallbackAction = SDKAction.SDK_LOGIN_QQ;
		PritatixSDK.getInstance().qqLogin(this);
	}
	
	/**
	 * 退出游戏
	 */
	public void quitGame() {
		PritatixSDK.getInstance().quit(MPritatixSDK.getInstance());
	}
	
	/**
	 * 显示第三方广告位
	 */
	public void showAd(String posid, JSONObject retObj) {
		try {
			isAdRewarded = false;
			PritatixSDK.getInstance().start(posid, new Callable<Object>() {
				@Override
				public void call(Object obj) {
					try {
						SDKTools.sdkLog("pritatix ad callback:" + obj);

						if (obj instanceof Integer) {
							Integer code = (Integer) obj;
							if (code.intValue() == AD_STATUS_PLAY
									|| code.intValue() == 5) {
								if (!isAdRewarded) {
									isAdRewarded = true;
									ChannelSDK.adCallback(retObj, AD_STATUS_AWARD, "show end and award.");
								}
							} else if (code.intValue() == 6 || code.intValue() == 10) {
								ChannelSDK.adCallback(retObj, AD_STATUS_ERROR, "callback object is not integer.");
							}
						}else{
							ChannelSDK.adCallback(retObj, AD_STATUS_ERROR, "callback object is not integer.");
						}
					} catch(Exception e) { e.printStackTrace(); }
				}
			});
		} catch(Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Exceptions from the library are swallowed without logging.
	 */
	public void showWebView(String url) {
		try {
			PritatixSDK.getInstance().showWebView(url);
		} catch(Exception e) {}
	}

	public void onResume() {
		PritatixSDK.getInstance().onResume();
	}

	public void onRestart() {
		PritatixSDK.getInstance().onRestart();
	}

	public void onPause() {
		PritatixSDK.getInstance().onPause();
	}

	public void onStop() {
		PritatixSDK.getInstance().onStop();
	}
	/**
	 * After destroy, it also calls quit with the singleton as the callback.
	 */
	public void onDestory(){
		PritatixSDK.getInstance().onDestroy();
		PritatixSDK.getInstance().quit(MPritatixSDK.getInstance());
	}
	public void onNewIntent(Intent intent){
		PritatixSDK.getInstance().onNewIntent(intent);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		PritatixSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PritatixSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
