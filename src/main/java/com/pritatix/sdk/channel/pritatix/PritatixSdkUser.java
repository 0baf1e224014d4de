/*
 * Drives account login, guest registration and payment for the channel, reporting results to the
 * caller's Handler as Messages. The what codes are 0 for login success, 2 for failure, 5 and 6 for
 * payment success and failure, and an empty 12 when the server demands a payment before login.
 * HTTP calls run on AsyncTask or Thread workers, and UI reminders are posted back with
 * runOnUiThread. Login runs doSdkLogin → setUserBean, which picks the endpoint and encrypts
 * fields, → login, which parses the reply and stores users through PritatixUserManager. Payment
 * requests are built by getPayParams and handed to PritatixPay.
 */
package com.pritatix.sdk.channel.pritatix;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.bean.BaseBean;
import com.pritatix.sdk.bean.HttpReturnBean;
import com.pritatix.sdk.bean.PayLoginBean;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.pay.IPayCallback;
import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.util.ApkUtil;
import com.pritatix.sdk.util.BaseConstantUtil;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.CookieUtil;
import com.pritatix.sdk.util.DateUtil;
import com.pritatix.sdk.util.DesUtil;
import com.pritatix.sdk.util.HttpUtil;
import com.pritatix.sdk.util.MD5Util;
import com.pritatix.sdk.util.ObjectUtil;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PritatixSdkUser {

	/**
	 * Receives login, registration and payment result Messages, and also schedules the delayed
	 * login retry.
	 */
	private Handler mHandler;
	/**
	 * Used for resource strings, device and APK info, and runOnUiThread.
	 */
	private Activity mActivity;

	/**
	 * Static and mutable: the constructor may rewrite it, and the change then applies to every
	 * instance. It is only used for automatic logins that carry no token.
	 */
	private static String PRITATIX_CHECKLOGIN_OLD = "/login/mobile!mobileCheckLoginV3.action";

	public PritatixSdkUser(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;

		// For the game "cave" the legacy check path switches from V3 to V4. Replace does nothing
		// once the change is made, so constructing more instances keeps it at V4.
		if ("cave".equals(SdkConfigManager.getInstanse().getGame())) {
			PRITATIX_CHECKLOGIN_OLD = PRITATIX_CHECKLOGIN_OLD.replace("V3", "V4");
		}
	}

	/**
	 * Manual login entry point: trims both inputs and DES-encrypts the password. If encryption
	 * yields an empty result, it reports status -3 (not auto) and sends nothing. A null username
	 * or password throws on trim.
	 */
	public void doSdkLogin(String username, String password) {
		final UserBean bean = new UserBean();
		bean.setUsername(username.trim());
		String encryptedPwd = DesUtil.encrypt(password.trim(),
				"YOUR_DES_KEY");
		if (TextUtils.isEmpty(encryptedPwd)) {
			loginFailNotify(String.valueOf(-3),
					ResUtil.getString(mActivity, "lt_encrypt_fail_msg"), false);
		} else {
			bean.setUserpwd(encryptedPwd);
			doSdkLogin(bean, false);
		}
	}

	/**
	 * While getLoginUrl() is null, it reposts itself on the Handler every second until the URL is
	 * set. Once set, it fills the bean and runs login() on an AsyncTask, so the HTTP call stays
	 * off the calling thread.
	 */
	public void doSdkLogin(final UserBean bean, final boolean isAuto) {

		if(SdkConfigManager.getInstanse().getLoginUrl() == null){
			//延迟登录
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					doSdkLogin(bean, isAuto);
				}
			}, 1000);
		}else {
			
			final UserBean userBean = setUserBean(bean, isAuto);
			// 登录
			new AsyncTask<Void, Integer, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					login(userBean, isAuto);
					return null;
				}
			}.execute();
		}
	}

	/**
	 * Completes the request bean and chooses its URL; the same bean is mutated and returned. Every
	 * call stamps game, channel and APK version. Automatic login without a token uses the legacy
	 * check path with an encrypted sid cookie. Automatic login with a token sends the encrypted
	 * sid as key to the checkLogin API. Manual login adds the device serial and a key that
	 * encrypts "name|<userpwd>|game".
	 */
	public UserBean setUserBean(UserBean bean, boolean isAuto) {
		String url = "";
		bean.setGame(SdkConfigManager.getInstanse().getGame());
		bean.setChannelNo(SdkConfigManager.getInstanse().getChannelNo());
		bean.setVersionCode(ApkUtil.getVersionCode(mActivity));
		bean.setVersionName(ApkUtil.getVersionName(mActivity));
		if (isAuto) {
			// 验证用户token
			if (TextUtils.isEmpty(bean.getToken())) {

				// Order matters: the stored encrypted value must be copied to pwd before userpwd
				// is overwritten with its decryption.
				bean.setPwd(bean.getUserpwd());
				bean.setUserpwd(DesUtil.decrypt(bean.getUserpwd(),
						"YOUR_DES_KEY"));
				url = SdkConfigManager.getInstanse().getLoginUrl()
						+ PRITATIX_CHECKLOGIN_OLD;
				bean.setCookie(CookieUtil.encryptMobileCookie(bean.getSid(),
						"YOUR_DES_KEY"));
			} else {
				// With a token present, only the encrypted sid is sent as key alongside it.
				bean.setKey(CookieUtil.encryptMobileCookie(bean.getSid(),
						"YOUR_DES_KEY"));
				url = SdkConfigManager.getInstanse().getLoginUrl()
						+ SdkConfigManager.getInstanse().getUrlApi(
								PritatixConstant.CHECK_LOGIN_API);
			}
		} else {
			url = SdkConfigManager.getInstanse().getLoginUrl()
					+ SdkConfigManager.getInstanse().getUrlApi(
							PritatixConstant.LOGIN_API);
			bean.setSerial(PhoneUtil.getUniqueSerial(mActivity));
			// When reached through doSdkLogin(String, String), userpwd here already holds the
			// DES-encrypted password.
			bean.setKey(CookieUtil.encryptMsg(bean.getUsername() + "|"
					+ bean.getUserpwd() + "|" + bean.getGame(),
					"YOUR_DES_KEY"));
		}
		bean.setUrl(url);
		return bean;
	}

	/**
	 * Runs on a worker thread. Posts the bean's toString() JSON with a 5000 ms timeout and reads a
	 * BaseBean; a null result is reported as -3. A "success" status carries a second JSON document
	 * in message, parsed as HttpReturnBean. A type of "10019" starts the pay-before-login flow.
	 * Anything else is forwarded as a failure with the server's type and message.
	 */
	public void login(final UserBean userBean, final boolean isAuto) {

		final BaseBean rbean = HttpUtil.httpPostJson(BaseBean.class,
				userBean.getUrl(), userBean.toString(), 5000);
		if (rbean == null) {
			loginFailNotify(String.valueOf(-3),
					ResUtil.getString(mActivity, "lt_data_format_msg"), isAuto);
		} else {
			if ("success".equals(rbean.getStatus())) {
				String bodystr = rbean.getMessage();
				final HttpReturnBean returnBean = new Gson().fromJson(bodystr,
						HttpReturnBean.class);
				if (returnBean == null) {
					loginFailNotify(String.valueOf(-4),
							ResUtil.getString(mActivity, "lt_login_fail_msg"),
							isAuto);
				} else {
					// Session fields from the reply are copied onto the request bean, which is the
					// object later handed to the Handler.
					userBean.setToken(returnBean.getToken());
					userBean.setTimestamp(returnBean.getTimestamp());
					userBean.setWarnEndDate(returnBean.getWarnEndDate());
					userBean.setRealNameAuth(returnBean.getRealNameAuth());
					userBean.setRegistTime(returnBean.getRegistTime());
					// Any value other than "1" counts as unverified: adult becomes "2" and age "0"
					// whatever the server sent. For example, realNameAuth "0" or null gives adult
					// "2".
					if (!"1".equals(userBean.getRealNameAuth())) {
						userBean.setAdult("2");
						userBean.setAge("0");
					} else {
						userBean.setAdult(returnBean.getAdult());
						userBean.setAge(returnBean.getAge());
					}

					// Only manual logins take sid and bind from the reply and persist the user. A
					// guest (isFast "1") is saved only if the server returned a password,
					// otherwise it is not saved. Auto logins instead refresh isFast from the
					// reply.
					if (!isAuto) {
						userBean.setSid(returnBean.getSid());
						userBean.setBind(returnBean.getBind());
						if ("1".equals(userBean.getIsFast())) {
							if (!TextUtils.isEmpty(returnBean.getUserpwd())) {
								userBean.setUserpwd(returnBean.getUserpwd());
								PritatixUserManager.getInstance().saveGuestUser(
										userBean);
							}
						} else
							PritatixUserManager.getInstance().saveLoginUser(
									mActivity, userBean);
					} else {
						userBean.setIsFast(returnBean.getIsFast());
					}
					
					
					// An empty destroy tip leaves any existing value on the bean untouched.
					if(!StringUtil.isEmpty(returnBean.getDestroyTip())){
						userBean.setDestroyTip(returnBean.getDestroyTip());
					}
					// Status takes the response's type, not its status. The success message is
					// sent with arg1 0 even for guests.
					userBean.setStatus(rbean.getType());
					
					loginSuccessNotify(userBean, false);
				}
			} else if ("10019".equals(rbean.getType())) {
				// Pay-before-login: message 12 is sent first, then sid and bind are stored, and
				// the reminder is shown on the UI thread.
				String bodystr = rbean.getMessage();
				final HttpReturnBean returnBean = new Gson().fromJson(bodystr,
						HttpReturnBean.class);
				if (returnBean == null) {
					loginFailNotify(String.valueOf(-4),
							ResUtil.getString(mActivity, "lt_login_fail_msg"),
							isAuto);
				} else {
					mHandler.sendEmptyMessage(12);
					userBean.setSid(returnBean.getSid());
					userBean.setBind(returnBean.getBind());
					
					mActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// A user counts as a guest when the name matches the stored guest name
							// or the bean is flagged fast. Only the last argument differs between
							// the two calls.
							if (userBean.getUsername().equals(PritatixUserManager.getInstance().getGuestUserName())  
									|| "1".equals(userBean.getIsFast()))
								PritatixUserManager.getInstance().remindPayLogin(
										mActivity, userBean, rbean.getMessage(), isAuto,
										true);
							else
								PritatixUserManager.getInstance().remindPayLogin(
										mActivity, userBean, rbean.getMessage(),
										isAuto, false);
						}
					});
				}
			} else {
				loginFailNotify(rbean.getType(), rbean.getMessage(), isAuto);
			}
		}
	}

	/**
	 * Parses the pay-login message for amount and msg, builds a small JSON request, converts it
	 * with getPayParams and starts a payment. On success, login() is rerun on an AsyncTask with
	 * the same bean. On payment failure or a JSON error, status "10019" is reported with the
	 * pay-login failure text.
	 */
	public void payLogin(String msgstr, final UserBean userBean, final boolean isAuto) {
		PayLoginBean payLoginBean = new Gson().fromJson(msgstr,
				PayLoginBean.class);
		try {
			JSONObject jobjectpay = new JSONObject();
			jobjectpay.put("game", userBean.getGame());
			jobjectpay.put("username", userBean.getUsername());
			jobjectpay.put("money", payLoginBean.getAmount());
			// The pay-login flag passed on to getPayParams comes from the message's msg field.
			jobjectpay.put("isPayLogin", payLoginBean.getMsg());
			String msg = jobjectpay.toString();
			// 支付成功后重新登录
			PritatixPay.getInstance().pay(mActivity, getPayParams(msg), new IPayCallback() {
				@Override
				public void success() {
					new AsyncTask<Void, Integer, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
							login(userBean, isAuto);
							return null;
						}
					}.execute();
				}

				@Override
				public void fail(String result) {
					loginFailNotify("10019", ResUtil.getString(mActivity,
							"lt_pay_login_fail"), isAuto);
				}
			});
		} catch (JSONException e) {
			loginFailNotify("10019", ResUtil.getString(mActivity,
					"lt_pay_login_fail"), isAuto);
		}
	}

	/**
	 * what 0 signals success and the bean rides in obj. arg1 is 1 only after a guest registration,
	 * otherwise 0.
	 */
	public void loginSuccessNotify(UserBean userBean, boolean isFastRigst) {
		Message message = mHandler.obtainMessage();
		message.obj = userBean;
		if (isFastRigst)
			message.arg1 = 1;
		else
			message.arg1 = 0;
		message.what = 0;
		mHandler.sendMessage(message);
	}

	/**
	 * what 2 signals failure; status and memo travel as strings in the data bundle together with
	 * the isAuto flag.
	 */
	public void loginFailNotify(String status, String memo, boolean isAutoLogin) {
		Message message = mHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("status", status);
		bundle.putString("memo", memo);
		bundle.putBoolean("isAuto", isAutoLogin);
		message.what = 2;
		message.setData(bundle);
		mHandler.sendMessage(message);
	}

	/**
	 * Fills URL and channel and registers on the worker thread, so the caller returns at once. The
	 * given bean is mutated.
	 */
	public void fastRegister(final UserBean userbean) {
		new AsyncTask<Void, Integer, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				userbean.setUrl(SdkConfigManager.getInstanse().getLoginUrl()
						+ SdkConfigManager.getInstanse().getUrlApi(
								PritatixConstant.FAST_REGISTER_API));
				userbean.setChannelNo(SdkConfigManager.getInstanse()
						.getChannelNo());
				register(userbean);
				return null;
			}
		}.execute();
	}

	/**
	 * Posts the guest-registration request with a 5000 ms timeout. Success, a "10019" type or the
	 * need-activate status each build and save a new guest UserBean from the reply. For "10019"
	 * the pay reminder is shown instead of reporting success. Other replies report status "2", and
	 * a null reply reports -3.
	 */
	public void register(UserBean bean) {
		final HttpReturnBean rbean = HttpUtil.httpPostJson(
				HttpReturnBean.class, bean.getUrl(), bean.toString(), 5000);
		if (rbean == null) {
			loginFailNotify(String.valueOf(-3),
					ResUtil.getString(mActivity, "lt_data_format_msg"), false);
		} else {
			HttpReturnBean.getReturnMessage(rbean.getStatus());
			if (BaseConstantUtil.HTTP_RESULT_SUC.equals(rbean.getStatus())
					|| "10019".equals(rbean.getType())
					|| BaseConstantUtil.STATUS_NEED_ACTIVATE.equals(rbean.getStatus())) {
				final UserBean userBean = new UserBean();
				userBean.setUsername(rbean.getUsername());
				userBean.setUserpwd(rbean.getUserpwd());
				userBean.setSid(rbean.getSid());
                userBean.setBind(rbean.getBind());
				
				userBean.setToken(rbean.getToken());
				userBean.setTimestamp(rbean.getTimestamp());
				userBean.setRealNameAuth(rbean.getRealNameAuth());
				userBean.setRegistTime(rbean.getRegistTime());
				// Unlike login(), only adult is forced to "2" here; age is not set.
				if (!"1".equals(userBean.getRealNameAuth())) {
					userBean.setAdult("2");
				} else {
					userBean.setAdult(rbean.getAdult());
				}
				userBean.setStatus(rbean.getStatus());
				// The guest is saved before either branch, so it is stored even when payment is
				// still required.
				PritatixUserManager.getInstance().saveGuestUser(userBean);

				if ("10019".equals(rbean.getType())) {
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							PritatixUserManager.getInstance().remindPayLogin(
									mActivity, userBean, rbean.getMessage(),
									false, true);
						}
					});

				} else {
					// -----------------快速注册成功---------------------
					loginSuccessNotify(userBean, true);
				}
			} else {
				loginFailNotify("2", rbean.getMessage(), false);
			}
		}
	}
    /**
     * Builds parameters from the game's JSON and starts payment. On success it reads PritatixPay's
     * stored pay info and sends what 5 with pritatixNo, money, currency and a reportData JSON of
     * channel, product name and product id. Missing entries become the text "null" through
     * String.valueOf. On failure it sends what 6 with the message.
     */
    public void doSdkPay(final String msg) {
        BaseUtil.logDebugMsg(ConstantUtil.TAG, "pay接口参数：" + msg);
        final Map<String, Object> payParams = getPayParams(msg);
        // 调用SDK支付功能
        PritatixPay.getInstance().pay(mActivity, payParams, new IPayCallback() {
            @Override
            public void success() {
                final Map<String, Object> payInfo = PritatixPay.getInstance()
                        .getPayInfo();
                Message message = mHandler.obtainMessage();
                message.what = 5;
                Bundle data = new Bundle();
                data.putString("pritatixNo", String.valueOf(payInfo.get("pritatixNo")));
                data.putString("money", String.valueOf(payInfo.get("money")));
                data.putString("currency", String.valueOf(payInfo.get("currency")));
                Map<String,String> reportData = new HashMap<String, String>();
                reportData.put("chargeChannel", String.valueOf(payInfo.get("chargeChannel")));
                reportData.put("productName", String.valueOf(payInfo.get("productName")));
                reportData.put("productId", String.valueOf(payInfo.get("productId")));

                data.putString("reportData",new Gson().toJson(reportData));

                message.setData(data);
                mHandler.sendMessage(message);
            }

            @Override
            public void fail(String msg) {
                //if failed sent message to game client
                Message message = mHandler.obtainMessage();
                message.what = 6;
                Bundle data = new Bundle();
                data.putString("resultMsg", msg);
                message.setData(data);
                mHandler.sendMessage(message);
            }
        });
    }

	/**
	 * Returns null if the JSON does not parse. Otherwise builds the map PritatixPay receives:
	 * config and device values, product name, a signed amount, a pay cookie, and the game's fields
	 * under the pay side's names. For example, orderId becomes gameOrderNo, zoneId becomes
	 * gameArea, notifyUri becomes notifyUrl, and userId fills both sid and userId.
	 */
	public Map<String, Object> getPayParams(String userMsg) {
		Map<String, Object> requestParams = new HashMap<String, Object>();
		Map<String, Object> payParams = null;
		try {
			requestParams = new Gson().fromJson(userMsg,
					requestParams.getClass());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		String channelNo = SdkConfigManager.getInstanse().getChannelNo();
		payParams = new HashMap<String, Object>();
		String game = SdkConfigManager.getInstanse().getGame();
		payParams.put("channelNo", channelNo);
		payParams.put("game", game);
		payParams.put("imei", PhoneUtil.getImei(mActivity));
		payParams.put("apkSign", SdkConfigManager.getInstanse().getApkSign());
		payParams.put("apkSize", ApkUtil.getApkSize(mActivity));

		// Game "wd" always uses a fixed product name. Other games fall back to a resource string
		// when productName is missing or empty.
		if ("wd".equals(game)) {
			payParams.put("productName", "金元宝");
		} else {
			Object productName = requestParams.get("productName");
			if (productName == null || "".equals(productName)) {
				payParams.put("productName",
						ResUtil.getString(mActivity, "lt_product_name"));
			} else {
				payParams.put("productName", productName);
			}
		}

		payParams.put("gameName", PropertiesUtil.getPropertiesValue("gameName"));
		// Gson reads JSON numbers into a raw map as Double, so money is truncated to an int before
		// signing. For example, 6.0 or "6.9" both become 6, and the signed text then shows "6"
		// rather than "6.0". A missing money gives "null", which Double.valueOf rejects with an
		// exception.
		String money = String.valueOf(requestParams.get("money"));
		Double dmoney = Double.valueOf(money);
		int intmoney = dmoney.intValue();
		requestParams.put("money", intmoney);
		// CNY is used only when the key is absent; an explicit value is turned into a string as
		// given.
		String currency = "CNY";
		if (requestParams.get("currency") != null)
			currency = String.valueOf(requestParams.get("currency"));

		// The MD5 input is channelNo#game#orderId#money#key. For example, channel 10, game g1,
		// order A1 and money 6 give "10#g1#A1#6#" followed by the key.
		String mysign = channelNo + '#' + game + '#' + requestParams.get("orderId")
				+ '#' + requestParams.get("money") + '#'
				+ "YOUR_DES_KEY";
		payParams.put("sign", MD5Util.getMD5(mysign));
		String mycookie = CookieUtil.createPayCookie(
				String.valueOf(requestParams.get("userId")), game,
				String.valueOf(requestParams.get("money")));
		payParams.put("cookie", mycookie);
		// A logged-in user's name takes precedence over the username in the message.
		payParams.put(
				"username",
				PritatixUserManager.getInstance().getLoginUser() != null ? PritatixUserManager
						.getInstance().getLoginUser().getUsername()
						: String.valueOf(requestParams.get("username")));
		payParams.put("sid", requestParams.get("userId"));

		payParams.put("userId", requestParams.get("userId"));
		payParams.put("roleId", requestParams.get("roleId"));
		payParams.put("roleName", requestParams.get("roleName"));
		payParams.put("money", requestParams.get("money"));
		payParams.put("amount", requestParams.get("money"));
		payParams.put("currency", currency);
		payParams.put("gameOrderNo", requestParams.get("orderId"));
		payParams.put("gameArea", requestParams.get("zoneId"));
		payParams.put("notifyUrl", requestParams.get("notifyUri"));
		payParams.put("extInfo", requestParams.get("extInfo"));
		payParams.put("showGameArea", requestParams.get("showGameArea"));
		payParams.put("productId", requestParams.get("productId"));
		payParams.put("pageMode", requestParams.get("pageMode"));
		payParams.put("isPayLogin", requestParams.get("isPayLogin"));
		return payParams;
	}

    /**
     * Adds updateTime, version "1.0" and a signature to the caller's map, mutating it. It then
     * posts params=<json> on a new thread. The outcome is only logged and is never sent to the
     * Handler.
     */
    public void reportPrivacyPolicyPermission(Map<String, String> userInfo) {
        Date date = new Date();
        String curTime = DateUtil.getTimeFormat(date, "yyyy-MM-dd HH:mm:ss");
        userInfo.put("updateTime", curTime);
        userInfo.put("version", "1.0");
        // The signature covers only the formatted time plus a salt, not the other fields.
        String sign  = MD5Util.getMD5(curTime + "YOUR_REPORT_SIGN_SALT");
        userInfo.put("sign",sign);

        final String url = "http://logmonitor.gamesdk.example/api/log_report!gdprAgreeLog.action";
        final String body = "params="+ ObjectUtil.toJson(userInfo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseBean rbean = HttpUtil.httpPostJson(BaseBean.class, url, body, 5000);
                if (rbean != null && "success".equals(rbean.getStatus())) {
                    BaseUtil.logDebugMsg(ConstantUtil.TAG,"reportPrivacyPolicyPermission success");
                } else {
                    BaseUtil.logDebugMsg(ConstantUtil.TAG,"reportPrivacyPolicyPermission fail");
                }
            }
        }).start();
    }
}
