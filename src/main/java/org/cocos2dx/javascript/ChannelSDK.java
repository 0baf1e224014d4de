/*
 * Bridges the game's script side and the platform SDK. Requests run on the Android main thread
 * through SysUtil.runOnMainThread, and each result goes back on the GL thread through
 * SDKAdapter.nativeChannelCallback, tagged with a callback name. callCommonPlatform parses a JSON
 * request and dispatches on its integer action field. authCallback, payCallback and
 * callCommonPlatformCallback each hand a result string back under their own tag.
 */
package org.cocos2dx.javascript;

import org.json.JSONObject;

public class ChannelSDK {

	
	/**
	 * Login is started on the main thread; this call returns before it runs.
	 */
	public static void startAuth(){

		SysUtil.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				MPritatixSDK.getInstance().login();
			}
		});
	}

	public static void authCallback(final String data){

		SysUtil.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				SDKTools.sdkLog("authCallback:" + data);
				// The tag authCallback tells the script side which reply this is.
				SDKAdapter.nativeChannelCallback("authCallback", data);
			}
		});
	}

	public static void startPay(final String payData){

		SysUtil.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
				SDKTools.sdkLog("startPay:" + payData);
				// payData is handed over as the raw string, without being parsed here.
				MPritatixSDK.getInstance().pay(payData);
			}
		});
	}

	public static void payCallback(final String dataRet){
		SysUtil.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				SDKTools.sdkLog("payCallback:" + dataRet);
				SDKAdapter.nativeChannelCallback("payCallback", dataRet);
			}
		});
	}

	public static void adCallback(final JSONObject obj, final int status, final String content){
		SysUtil.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				try{
					// Adds status and a fixed content text to the caller's object, then sends it
					// on as a common platform reply; any exception is dropped silently.
					obj.put("status",status);
					obj.put("content","show end and award.");
					callCommonPlatformCallback(obj.toString());
				}catch (Exception e){}
			}
		});
	}

	public static void callCommonPlatform(final String data){
		SysUtil.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					SDKTools.sdkLog("callCommonPlatform:" + data);
					final JSONObject jsonObject = new JSONObject(data);
					// getInt throws when action is missing or not a number, so such a request is
					// only printed and gets no reply.
					int action = jsonObject.getInt("action");
					switch (action) {
						case SDKAction.LOG_CREATE_ROLE:
							MPritatixSDK.getInstance().createRoleReport(jsonObject.optString("reportData"));
							break;
						case SDKAction.LOG_LOGIN:
							MPritatixSDK.getInstance().loginReport(jsonObject.optString("reportData"));
							break;
						case SDKAction.SOCIAL_SHARE:
						// These actions are accepted with no work and no reply.
						case SDKAction.SDK_LOGIN_OUT_CB:
						case SDKAction.SDK_INIT:
						case SDKAction.SHARE_SDK_INIT:
							// 不处理
							break;
						case SDKAction.WebView_Show:
							// The whole request string, not the parsed object, goes to the web
							// view call.
							MPritatixSDK.getInstance().showWebView(data);
							break;
						case SDKAction.AD_VEDIO:
							AdUtil.getInstance().showAd(jsonObject);
							break;
						case SDKAction.NATIVE_INPUT_TEXT_SHOW:
							InputTextUtil.showInputView(jsonObject);
							break;
						case SDKAction.HTTP_GET:
							final String url = jsonObject.optString("url");
							// The reply carries action HTTP_GET, the body or failure text as
							// content, and status 1 on success or 0 on failure.
							SDKTools.okHttpGet(url, new DownloadCallback() {
								private int action = SDKAction.HTTP_GET;
								@Override
								public void onSuccess(String content) {
									callback(1,content);
								}
								@Override
								public void onFailure(String content) {
									callback(0,content);
								}
								public void callback(int status, String content){
									try{
										JSONObject obj = new JSONObject();
										obj.put("action", action);
										obj.put("content", content);
										obj.put("status", status);
										callCommonPlatformCallback(obj.toString());
									}catch (Exception e){
										e.printStackTrace();
									}
								}
							});
							break;
						case SDKAction.SDK_LOGOUT:
							MPritatixSDK.getInstance().logout();
							break;
						case SDKAction.SDK_QUIT:
							MPritatixSDK.getInstance().quitGame();
							break;
						case SDKAction.SDK_ACCOUNT_CENTER:
							MPritatixSDK.getInstance().accountCenter();
							break;
						case SDKAction.SDK_LOGIN_WECHAT:
							MPritatixSDK.getInstance().loginWechat();
							break;
						case SDKAction.SDK_LOGIN_QQ:
							MPritatixSDK.getInstance().loginQQ();
							break;
						case SDKAction.SDK_PRITATIX_CHANNEL_INFO:
							String name = jsonObject.optString("name");
							MPritatixSDK.getInstance().getChannelExtInfo(name);
							break;
						case SDKAction.AD_SDK_INIT:
							AdUtil.getInstance().initSDK(SysUtil.getActivity(),data);
							break;
						case SDKAction.NATIVE_INPUT_TEXT_INIT:
							InputTextUtil.inputTextInit(jsonObject);
							break;
						default:
							// Unknown actions get their own request echoed back, with memo set and
							// memoFlag 100.
							JSONObject obj = new JSONObject(data);
							obj.put("memo", "no action support");
							obj.put("memoFlag", 100);
							callCommonPlatformCallback(obj.toString());
							break;
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void callCommonPlatformCallback(final String dataRet){
		SysUtil.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				SDKTools.sdkLog("callCommonPlatformCallback:" + dataRet);
				// All common platform replies share the tag commonPlatformCallback.
				SDKAdapter.nativeChannelCallback("commonPlatformCallback", dataRet);
			}
		});
	}

}
