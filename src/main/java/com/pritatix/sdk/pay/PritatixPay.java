/*
 * Drives one payment from the caller's order map to a result through a process-wide singleton. pay
 * stores the map, callback and activity. In channel-only mode it hands the order straight to a
 * channel pay service; otherwise it requests permissions and then opens PayActivity. sureOrder
 * takes a chosen method, maps it to a numeric chargeChannel code and an order endpoint, and starts
 * a worker thread. That thread posts the map, turns the reply into a PayBean and passes it to the
 * IPayService from PayServiceFactory. Outcomes reach the caller on the UI thread through
 * paySuccessNotify, payFailNotify or showPayResult, and lifecycle and activity-result callbacks
 * are forwarded to whichever service references are set.
 */
package com.pritatix.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hack.AntilazyLoad;
import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.bean.BaseBean;
import com.pritatix.sdk.pay.activity.PayActivity;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.HttpUtil;
import com.pritatix.sdk.util.MD5Util;
import com.pritatix.sdk.util.PermissionUtil;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.ProgressUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.util.SharedPreferencesUtil;

import java.net.URLEncoder;
import java.util.Map;

public class PritatixPay {

	private static final String TAG = PritatixPay.class.getSimpleName();

	/**
	 * This is the caller's own map, not a copy. sureOrder and the worker threads add keys such as
	 * chargeChannel, payType, memo, cookie and pritatixNo to it.
	 */
	private Map<String, Object> mPayInfo = null;
	/**
	 * Chosen per order in sureOrder for the built-in methods. pay clears it on the picker path so
	 * a previous order's service is not reused.
	 */
	private IPayService mIPayService = null;
	/**
	 * Created lazily from PayServiceFactory and kept across channel-only payments. pay clears it
	 * on the picker path.
	 */
	private IChannelPayService mChannelPayService = null;
	private Activity mActivity;
	private IPayCallback mPayCallback;
	/**
	 * Set in sureOrder just before an order request. Only paySuccessNotify and payFailNotify clear
	 * it, so while it is true a further sureOrder for a built-in method returns without ordering.
	 */
	private boolean isPaying = false;

	private static PritatixPay mInstance;
	private boolean isChannelPayOnly = false;// 是否只用渠道支付（没有官方支付）
	private String mChannelPayName;
	private boolean isPayLogin = false;// 是否使用快捷登录
	/**
	 * Updated by sureOrder for each built-in method. paySuccessNotify saves it under the user's
	 * name.
	 */
	private int defaultPayWay = 0;// 默认支付方式（0：支付宝；1：微信；2：银联；3：支付宝扫码）

	private PritatixPay() {
		mChannelPayName = PropertiesUtil.getPropertiesValue("channelPay");
		// Channel-only mode needs both conditions: an empty payWays property and a non-empty
		// channelPay property. It is decided once, when the singleton is built.
		if(TextUtils.isEmpty(PropertiesUtil.getPropertiesValue("payWays"))
				&& !TextUtils.isEmpty(mChannelPayName)){
			isChannelPayOnly = true;
		}
		// 引用AntilazyLoad类
		Class<AntilazyLoad> antilazyLoadClass = AntilazyLoad.class;
	}

	// 单例模式获取该类对象
	public static PritatixPay getInstance() {
		// Created on first call; later calls return the same object, so the properties are not
		// read again.
		if (mInstance == null) {
			mInstance = new PritatixPay();
		}
		return mInstance;
	}

	/**
	 * 获取订单号并拉起支付
	 * 
	 * @param activity
	 * @param payInfo
	 *            订单信息
	 * @param callback
	 *            支付回调
	 */
	public void pay(Activity activity, Map<String, Object> payInfo, IPayCallback callback) {
		this.mPayInfo = payInfo;
		this.mPayCallback = callback;
		// pay must be given a non-null map, since the next check reads from it directly.
		this.mActivity = activity;
		// 如果订单信息中有是否使用快捷登录的标识则赋值
		if (mPayInfo.get("isPayLogin") != null && !"".equals(mPayInfo.get("isPayLogin"))) {
			// Presence alone decides this. Any value other than null or an empty string, including
			// Boolean false or the text false, turns quick-login ordering on.
			isPayLogin = true;
		}else{			
			isPayLogin = false;
		}
		// No picker is shown in this mode. If the factory returns null, nothing happens and the
		// callback is not invoked.
		if (isChannelPayOnly) {
			if (null == mChannelPayService) {
				mChannelPayService = PayServiceFactory.getInstance().getChannelPayService(activity);
			}
			if(mChannelPayService != null){
				mChannelPayService.pay(activity, mChannelPayName, mPayInfo, mPayCallback);
			}
		} else {
			// Both services are dropped, so lifecycle and activity-result forwarding cannot reach
			// a previous order's service before sureOrder picks a new one.
			mIPayService = null;
			mChannelPayService = null;
			// 请求相关权限
			startPayActivity(activity);
		}
	}

	/**
	 * 开启支付布局页
	 * @param activity
	 */
	private void startPayActivity(final Activity activity) {
		// 请求相关权限
		PermissionUtil.requestPermission(mActivity, 4,
				ResUtil.getString(mActivity, "lt_request_permission_msg"), new PermissionUtil.PermissionGrant() {
					@Override
					public void onPermissionGranted(int requestCode) {
						// Runs only once the permission request is granted. mActivity and activity
						// are the same object here, because pay assigns mActivity first. Request
						// code 1 tags this launch in the launching activity's onActivityResult.
						Intent lPayIntent = new Intent();
						lPayIntent.setClass(activity, PayActivity.class);
						activity.startActivityForResult(lPayIntent, 1);
					}
				});
	}

	// 获取payInfo
	public Map<String, Object> getPayInfo() {
		// Returns the live map, so later changes made by either side are visible to the other.
		return mPayInfo;
	}

	/**
	 * 生成支付订单并拉起支付
	 * 
	 * @param activity
	 * @param channel
	 *            支付所选渠道
	 */
	public void sureOrder(Activity activity, String channel) {
		// showPayResult later casts mActivity to PayActivity, so the activity passed here should
		// be that one.
		this.mActivity = activity;
		if (mPayInfo == null) {
			payFailNotify(ResUtil.getString(activity, "lt_order_info_null_msg"));
			return;
		}
		// Built-in methods overwrite this with a numeric code below. Only unknown channels, and
		// channelNo 130047, keep the method name.
		mPayInfo.put("chargeChannel", channel);
		String lPayUrl = null;
		String lPayWay = null;
		// Example: huabei takes this branch and gets chargeChannel 2, defaultPayWay 0 and payType
		// pcredit. It is then treated as alipay when asking the factory for a service. Quick login
		// or isJys can later overwrite payType.
		if ("alipay".equals(channel) || "huabei".equals(channel)) {
			String payUrl = SdkConfigManager.getInstanse().getUrlApi("aliPay");
			// An empty or missing method URL leaves lPayUrl null, so the generic order endpoint is
			// chosen further down.
			if (!TextUtils.isEmpty(payUrl)) {
				lPayUrl = payUrl;
			}
			lPayWay = "2";
			defaultPayWay = 0;
			mPayInfo.put("chargeChannel", "2");
			if ("huabei".equals(channel)) {
				channel = "alipay";
				mPayInfo.put("payType", "pcredit");
			}
		} else if ("wechatpay".equals(channel)) {
			// 在不安装微信时提示安装
			if (!PhoneUtil.isWechatAvilible(activity)) {
				// 去除等待提示框
				ProgressUtil.dismissPayTip();
				// Returns before isPaying is set and without calling mPayCallback.
				Toast.makeText(activity, "请安装微信后重试！", Toast.LENGTH_LONG).show();
				return;
			}
			String payUrl = SdkConfigManager.getInstanse().getUrlApi("wechatPay");
			if (!TextUtils.isEmpty(payUrl)) {
				lPayUrl = payUrl;
			}
			lPayWay = "3";
			defaultPayWay = 1;
			mPayInfo.put("chargeChannel", "3");
		} else if ("unionpay".equals(channel)) {
			mPayInfo.put("unionVersion", "5.0.0");
			String payUrl = SdkConfigManager.getInstanse().getUrlApi("unionPay");
			if (!TextUtils.isEmpty(payUrl)) {
				lPayUrl = payUrl;
			}
			lPayWay = "1";
			defaultPayWay = 2;
			mPayInfo.put("chargeChannel", "1");
		} else if ("alipayqr".equals(channel)) {
			// Sets no method URL, so the order goes to the quick-login or generic order endpoint.
			lPayWay = "4";
			defaultPayWay = 3;
			mPayInfo.put("chargeChannel", "4");
		}else{
			// Any other name counts as a channel payment. The map goes straight to the channel
			// service, skipping isPaying, the order request and the progress tip.
			if (mChannelPayService == null) {
				mChannelPayService = PayServiceFactory.getInstance().getChannelPayService(activity);
			}
			if(mChannelPayService != null){
				mChannelPayService.pay(activity, channel, mPayInfo, mPayCallback);
			}
			return;
		}
		// A second selection while an order is pending is dropped without any notice.
		if (isPaying) {
			return;
		}
		isPaying = true;
		// 获取该渠道对应的支付接口实例
		mIPayService = PayServiceFactory.getInstance().getPayService(mActivity, channel);
		// For channelNo 310002, the numeric way code also goes into memo. For 130047,
		// chargeChannel reverts to the method name, which is alipay for huabei.
		if ("310002".equals(mPayInfo.get("channelNo"))) {
			mPayInfo.put("memo", lPayWay);
		} else if ("130047".equals(mPayInfo.get("channelNo"))) {
			mPayInfo.put("chargeChannel", channel);
		}

		// 下单获取订单号
		if (isPayLogin) { // 快捷登录支付
			// payType must be set before the cookie is computed, because the cookie hashes it. For
			// huabei this replaces pcredit with 2.
			mPayInfo.put("payType", lPayWay);
			setPayLoginCookie(mPayInfo);
			String payLoginOrderUrl = SdkConfigManager.getInstanse().getUrlApi("payLogin");
			// Only null falls back to the built-in path; an empty configured value is used as-is,
			// unlike the isEmpty check below.
			lPayUrl = (payLoginOrderUrl == null ? "/terrace/drm_charge!getDrmChargeNo.action" : payLoginOrderUrl);
		} else {
			if (TextUtils.isEmpty(lPayUrl)) {
				String payCreateOrderUrl = SdkConfigManager.getInstanse().getUrlApi("payOrder");
				lPayUrl = (payCreateOrderUrl == null ? "/pay/create_order" : payCreateOrderUrl);
			}
		}
		// Both branches produce a relative path that is appended to the configured pay host.
		String url = SdkConfigManager.getInstanse().getPayUrl() + lPayUrl;
		ProgressUtil.showPayTip(mActivity, ResUtil.getString(activity, "lt_wait_order_msg"));
		// isJys must be a Boolean when present because of the cast. It selects the newer reply
		// format and remaps payType: Alipay becomes 1 and WeChat becomes 2, overriding both
		// pcredit and the quick-login value.
		if (mPayInfo.get("isJys") != null && (Boolean) mPayInfo.get("isJys")) {
			if ("2".equals(lPayWay)) {
				mPayInfo.put("payType", "1");
			} else if ("3".equals(lPayWay)) {
				mPayInfo.put("payType", "2");
			}
			dealPayResultNew(url);
		} else {
			dealPayResultOld(url);
		}
	}

	/**
	 * 旧版下单
	 * @param url
	 */
	public void dealPayResultOld(final String url) {
		// The request runs on a new thread, and mIPayService.pay is also called on this worker
		// thread rather than the UI thread.
		new Thread(new Runnable() {
			public void run() {
				String tParams = payFormat(mPayInfo);
				// 用于海外渠道post请求
				if ("310002".equals(mPayInfo.get("channelNo"))) {
					// channelNo 310002 gets the params={...} body instead of the form encoding.
					tParams = payForeignFormat(mPayInfo);
				}
				// 进行网络请求
				BaseBean tBaseBean = HttpUtil.httpPostJson(BaseBean.class, url, tParams, 5000);

				// Error suffixes tell the failures apart: -1 for a null result from HttpUtil, -9
				// for an empty message, -10 for a message Gson could not turn into a PayBean, and
				// -11 for no pay service.
				if (tBaseBean == null) {
					// 显示支付结果
					showPayResult(false, ResUtil.getString(mActivity, "lt_order_fail_msg") + "-1");
					return;
				}
				// Old-format replies count as success when status is success or 1. The order data
				// is a JSON string carried inside message.
				if ("success".equals(tBaseBean.getStatus()) || "1".equals(tBaseBean.getStatus())) {// 返回成功

					String tMessage = tBaseBean.getMessage();
					if (TextUtils.isEmpty(tMessage)) {
						// 显示支付结果
						showPayResult(false, ResUtil.getString(mActivity, "lt_order_fail_msg") + "-9");
						return;
					}
					// 解析数据
					PayBean tPayBean = null;
					try {
						// A Gson error is only logged, which leaves tPayBean null so the -10
						// branch reports it.
						tPayBean = new Gson().fromJson(tMessage, PayBean.class);
					} catch (Exception e) {
						BaseUtil.logDebugMsg(ConstantUtil.TAG, "数据解析异常");
					}
					if (tPayBean == null) {
						showPayResult(false, ResUtil.getString(mActivity, "lt_order_fail_msg") + "-10");
						return;
					} else {
						// The order number is written back into the shared map, so any later
						// request built from this map carries it.
						mPayInfo.put("pritatixNo", tPayBean.getPritatixNo());
					}

					// 将下单所需信息给定值payBean
					tPayBean.setMoney(String.valueOf(mPayInfo.get("money")));
					tPayBean.setGameName(String.valueOf(mPayInfo.get("gameName")));
					tPayBean.setGameArea(String.valueOf(mPayInfo.get("gameArea")));
					tPayBean.setChannelNo(String.valueOf(mPayInfo.get("channelNo")));
					tPayBean.setProductName(String.valueOf(mPayInfo.get("productName")));
					// 支付选择添加快捷登录支付方式后的特殊处理
					if (isPayLogin) {
						tPayBean.setPayLogin(true);
					} else {
						tPayBean.setPayLogin(false);
					}
					if (mIPayService != null) {
						// 拉起支付
						mIPayService.pay(mActivity, tPayBean);
					} else {
						// 显示支付结果
						showPayResult(false, ResUtil.getString(mActivity, "lt_pay_error_msg") + "-11");
					}

				} else { // 返回失败
					// 显示支付结果
					String tMessage = tBaseBean.getMessage();
					try {
						// A non-zero integer type is appended as a suffix, so message Fail with
						// type 3 becomes Fail3. A non-numeric type is ignored, and a null message
						// yields null3.
						int tType = Integer.parseInt(tBaseBean.getType());
						if (tType != 0) {
							tMessage += tType;
						}
					} catch (Exception e) {
					}
					showPayResult(false, tMessage);
				}
			}
		}).start();
	}

	/**
	 * 新版下单
	 * @param url
	 */
	public void dealPayResultNew(final String url) {
		// The reply is parsed as a PayBaseBean whose integer status 1 means success and whose data
		// is already a PayBean, so this path has no -9 case.
		new Thread(new Runnable() {
			public void run() {
				String tParams = payFormat(mPayInfo);
				if ("310002".equals(mPayInfo.get("channelNo"))) {
					tParams = payForeignFormat(mPayInfo);
				}
				PayBaseBean tPayBaseBean = HttpUtil.httpPostJson(PayBaseBean.class, url, tParams, 5000);

				// 结果是空的情况
				if (tPayBaseBean == null) {
					// 显示支付结果
					showPayResult(false, ResUtil.getString(mActivity, "lt_order_fail_msg") + "-1");
					return;
				}

				if (tPayBaseBean.getStatus() == 1) {
					PayBean tPayBean = tPayBaseBean.getData();
					if (tPayBean == null) {
						// 显示支付结果
						showPayResult(false, ResUtil.getString(mActivity, "lt_order_fail_msg") + "-10");
						return;
					} else {
						mPayInfo.put("pritatixNo", tPayBean.getPritatixNo());
					}

					// 将下单所需信息给定值payBean
					tPayBean.setMoney(String.valueOf(mPayInfo.get("money")));
					tPayBean.setGameName(String.valueOf(mPayInfo.get("gameName")));
					tPayBean.setGameArea(String.valueOf(mPayInfo.get("gameArea")));
					tPayBean.setChannelNo(String.valueOf(mPayInfo.get("channelNo")));
					tPayBean.setProductName(String.valueOf(mPayInfo.get("productName")));
					// 支付选择添加快捷登录支付方式后的特殊处理
					if (isPayLogin) {
						tPayBean.setPayLogin(true);
					} else {
						tPayBean.setPayLogin(false);
					}
					// isJys标识
					if (mPayInfo.get("isJys") != null && (Boolean) mPayInfo.get("isJys")) {
						tPayBean.setJys(true);
					} else {
						tPayBean.setJys(false);
					}
					if (mIPayService != null) {
						// 拉起支付
						mIPayService.pay(mActivity, tPayBean);
					} else {
						// 显示支付结果
						showPayResult(false, ResUtil.getString(mActivity, "lt_pay_error_msg") + "-11");
					}
				} else {
					// Unlike the old path, no type suffix is added to the message.
					String tMessage = tPayBaseBean.getMessage();
					// 显示支付结果
					showPayResult(false, tMessage);
				}
			}
		}).start();
	}

	/**
	 * 支付时添加cookie
	 * @param mPayInfo
	 */
	public void setPayLoginCookie(Map<String, Object> mPayInfo) {
		// Example: username u1, game g, channelNo c and payType 2 join to u1+g-c*2/pritatix before
		// hashing. A missing key contributes the text null.
		String join = mPayInfo.get("username") + "+" + mPayInfo.get("game") + "-" + mPayInfo.get("channelNo") + "*" + mPayInfo.get("payType")
				+ "/pritatix"; // join之后得到的字符串
		// 将这个属性做MD5加密
		String key = MD5Util.getMD5(join);
		mPayInfo.put("cookie", key);
	}

	/**
	 * 支付成功
	 */
	public void paySuccessNotify() {
		// Saves defaultPayWay through SharedPreferencesUtil under payWay_data and the username.
		// Unlike payFailNotify, it keeps mActivity set.
		SharedPreferencesUtil.put(mActivity, "payWay_data", (String) mPayInfo.get("username"), defaultPayWay);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				ProgressUtil.dismissPayTip();
				isPaying = false;
				if (mPayCallback != null) {
					mPayCallback.success();
				}
			}
		});
	}

	/**
	 * 支付失败
	 * 
	 * @param err
	 *            错误信息
	 */
	public void payFailNotify(final String err) {
		// Does nothing once mActivity is null, so after an earlier failure or onDestroy the
		// callback does not hear about further failures.
		if (mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					ProgressUtil.dismissPayTip();
					isPaying = false;
					if (mPayCallback != null) {
						mPayCallback.fail(err);
					}
					// Cleared after the callback on the UI thread, which also makes later
					// showPayResult calls return early.
					mActivity = null;
				}
			});
		}
	}

	/**
	 * 用于非海外渠道支付参数转化
	 * 
	 * @param payInfo
	 * @return
	 */
	private String payFormat(Map<String, Object> payInfo) {
		// Example: money 6 and roleName a b give money=6&roleName=a+b. Pairs follow the map's
		// iteration order, and keys are not encoded.
		StringBuffer params = new StringBuffer("");
		try {
			for (Map.Entry<String, Object> entry : payInfo.entrySet()) {
				// An empty buffer means this is the first pair, which gets no leading ampersand.
				if (!"".equals(params.toString())) {
					params.append("&");
				}
				params.append(entry.getKey());
				params.append("=");
				// 每个值都进行utf-8转码，值中的 &、= 和空格不会拆开参数
				params.append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
			}
		} catch (Exception e) {
			BaseUtil.logErrorMsg(TAG, e.getMessage());
		}
		return params.toString();
	}

	/**
	 * 用于海外渠道支付参数转化
	 * 
	 * @param payInfo
	 * @return
	 */
	private String payForeignFormat(Map<String, Object> payInfo) {
		// Example: money 6 and extInfo a b give params={"money":"6","extInfo":"a+b"}.
		StringBuffer stringBuffer = new StringBuffer("params={");
		try {
			for (Map.Entry<String, Object> entry : payInfo.entrySet()) {
				// The buffer equals the prefix only before the first entry, which decides whether
				// a comma is needed.
				if (stringBuffer.toString().equals("params={")) {
					stringBuffer.append("\"");
				} else {
					stringBuffer.append(",\"");
				}
				stringBuffer.append(entry.getKey());
				stringBuffer.append("\"");
				stringBuffer.append(":\"");
				// 对于可能存在中文的字段，进行utf-8转码
				if ("roleName".equals(entry.getKey()) || "extInfo".equals(entry.getKey())) {
					stringBuffer.append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
				} else {
					// 引号和反斜杠转义，值不会结束字符串
					stringBuffer.append(String.valueOf(entry.getValue()).replace("\\", "\\\\").replace("\"", "\\\""));
				}
				stringBuffer.append("\"");
			}
		} catch (Exception e) {
			e.printStackTrace();
			stringBuffer.append("\"");
		}
		stringBuffer.append("}");
		return stringBuffer.toString();
	}

	// 是否只使用渠道支付
	public boolean isChannelPayOnly() {
		return isChannelPayOnly;
	}

	public String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		String result = null;
		// When both services are set, the channel service's result replaces the other one. With
		// neither set, the method returns null.
		if (mIPayService != null) {
			result = mIPayService.onActivityResult(activity, requestCode, resultCode, data);
		}
		if (mChannelPayService != null) {
			result = mChannelPayService.onActivityResult(activity, requestCode, resultCode, data);
		}
		return result;
	}

	// 显示支付结果页面
	public void showPayResult(final boolean result, final String msg) {
		// Dropped once mActivity is null. Otherwise mActivity must be a PayActivity, because the
		// UI-thread runnable casts it.
		if (mActivity == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				((PayActivity) mActivity).showPayResultPage(result, msg);
			}
		});
	}

	// onResume方法回调
	public void onResume() {
		// Only the channel service receives onResume, onPause, onRestart, onStop and onStart. The
		// built-in service gets only onActivityResult and onDestroy.
		if (mChannelPayService != null) {
			mChannelPayService.onResume();
		}
	}

	// onPause方法回调
	public void onPause() {
		if (mChannelPayService != null) {
			mChannelPayService.onPause();
		}
	}

	// onRestart方法回调
	public void onRestart() {
		if (mChannelPayService != null) {
			mChannelPayService.onRestart();
		}
	}

	// onStop方法回调
	public void onStop() {
		if (mChannelPayService != null) {
			mChannelPayService.onStop();
		}
	}

	// onStart方法回调
	public void onStart() {
		if (mChannelPayService != null) {
			mChannelPayService.onStart();
		}
	}

	// onDestroy方法回调
	public void onDestroy() {
		if (mChannelPayService != null) {
			mChannelPayService.onDestroy();
		}
		if (mIPayService != null) {
			mIPayService.onDestroy();
		}
		// Service references stay set after their onDestroy; clearing mActivity also silences
		// later failure and result notices.
		mActivity = null;
	}

}
