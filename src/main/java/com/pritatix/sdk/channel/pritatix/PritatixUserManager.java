/*
 * Manages the SDK channel's logged-in account, a device-bound guest account, saved login history,
 * privacy-policy consent records and the reminder dialogs shown around login and payment. A lazily
 * created singleton holds the current session in mUserBean. isUserLogin checks it against a check
 * string that saveNewUser builds; saveNewUser also writes an encrypted auto-login entry, which
 * getAutoLoginUser reads back, falling back to the database. The guest account is cached in memory
 * and mirrored in two encrypted files that loadGuestUser reads, cross-checks and repairs. Dialog
 * buttons hand control to an SdkActivity page, a login listener, a Handler message or the
 * PritatixSdkUser given to setPritatixSdkUser.
 */
package com.pritatix.sdk.channel.pritatix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.activity.SdkActivity;
import com.pritatix.sdk.bean.BaseBean;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IOnLoginListener;
import com.pritatix.sdk.channel.pritatix.object.AccountObject;
import com.pritatix.sdk.util.ApkUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.CookieUtil;
import com.pritatix.sdk.util.DateUtil;
import com.pritatix.sdk.util.DbUtil;
import com.pritatix.sdk.util.DesUtil;
import com.pritatix.sdk.util.FileUtil;
import com.pritatix.sdk.util.HttpUtil;
import com.pritatix.sdk.util.JsonUtil;
import com.pritatix.sdk.util.MD5Util;
import com.pritatix.sdk.util.PermissionUtil;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PreferencesUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.view.CustomAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PritatixUserManager
{
	/**
	 * Single shared instance, created on the first getInstance call and never replaced afterwards.
	 */
	private static PritatixUserManager _instance;

	private static final String CONFIG_FILE_NAME = "pritatix";
	/**
	 * Preferences key under which saveNewUser keeps the encrypted auto-login entry; userLogout
	 * deletes it.
	 */
	private static final String AUTO_LOGIN_USER = "defaultUser";
	/**
	 * Name of the guest copy kept in the SDK files directory; a second copy is kept as data.txt
	 * through FileUtil.savePritatixData.
	 */
	private static final String GUEST_STORE_FILE = ".pritatix.data";
	/**
	 * Suffix of the per-game consent file. The full name is the game code, an underscore and this
	 * name, and its decrypted content is a comma-separated list of records, each a sid followed by
	 * an end date.
	 */
	private static final String PRIVACY_RECORD_FILE = "privacyPolicyData.txt";

	private PritatixSdkUser mPritatixSdkUser;
	/**
	 * Current session, or null after userLogout; saveNewUser fills the existing object in place
	 * rather than replacing it.
	 */
	private UserBean mUserBean;
	/**
	 * Cached guest name and password; when both are non-empty, loadGuestUser skips reading the
	 * files.
	 */
	private String mGuestName;
	private String mGuestPwd;
	/**
	 * Set when the guest copy was found as unencrypted JSON. While true, loadGuestUser does not
	 * rewrite the copies; saveGuestUser clears it.
	 */
	private boolean isOldGuestFormat = false;
	/**
	 * Key for both guest copies, built from the config name, device model and serial, so a copy is
	 * only read back under the same model and serial values.
	 */
	private String mDeviceKey;

	private PritatixUserManager()
	{
		// The key must be built before loadGuestUser runs, because that method decrypts with it.
		mDeviceKey = CONFIG_FILE_NAME + PhoneUtil.getDeviceMODEL() + PhoneUtil.getSerialno();
		loadGuestUser();
	}

	public static PritatixUserManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new PritatixUserManager();
		}
		return _instance;
	}

	public void setPritatixSdkUser(PritatixSdkUser mPritatixSdkUser)
	{
		this.mPritatixSdkUser = mPritatixSdkUser;
	}

	/**
	 * A session counts as logged in only when username, sid and check string are all non-empty and
	 * the check string equals the cookie recomputed from username and sid, as saveNewUser stored
	 * it.
	 */
	public boolean isUserLogin()
	{
		if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUsername()) && !TextUtils.isEmpty(mUserBean.getSid()) && !TextUtils.isEmpty(mUserBean.getCheckStr()))
		{
			String cookie = CookieUtil.encryptLoginCookie(mUserBean.getUsername(), mUserBean.getSid(), CONFIG_FILE_NAME);
			if (mUserBean.getCheckStr().equals(cookie))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares against the name from loadGuestUser, which may read and repair the guest files;
	 * username must be non-null or equals throws.
	 */
	public boolean isGuestUser(String username)
	{
		UserBean guestUser = loadGuestUser();
		if (guestUser != null && username.equals(guestUser.getUsername()))
		{
			return true;
		}
		return false;
	}

	public void saveLoginUser(Activity activity, UserBean userBean)
	{
		DbUtil.defaultDB().newUserLogin(activity, userBean);
	}

	/**
	 * Copies the server reply into the session bean field by field, adding the game code and check
	 * string. It then stores username, timestamp, token and sid as DES-encrypted JSON under the
	 * auto-login key. The password is not in that entry, so getAutoLoginUser later reads it as an
	 * empty string. If building or encrypting the JSON throws, the session is still updated but
	 * the preferences are left as they were.
	 */
	public void saveNewUser(Activity activity, UserBean userBean)
	{
		if (mUserBean == null)
		{
			mUserBean = new UserBean();
		}
		mUserBean.setGame(SdkConfigManager.getInstanse().getGame());
		mUserBean.setToken(userBean.getToken());
		mUserBean.setTimestamp(userBean.getTimestamp());
		mUserBean.setUsername(userBean.getUsername());
		mUserBean.setSid(userBean.getSid());
		mUserBean.setIsFast(userBean.getIsFast());
		mUserBean.setStatus(userBean.getStatus());
		mUserBean.setMessage(userBean.getMessage());
		mUserBean.setRealNameAuth(userBean.getRealNameAuth());
		mUserBean.setAdult(userBean.getAdult());
		mUserBean.setAge(userBean.getAge());
		mUserBean.setChannelNo(userBean.getChannelNo());
		mUserBean.setBind(userBean.getBind());
		mUserBean.setRegistTime(userBean.getRegistTime());
		// Must come after username and sid are set, since isUserLogin recomputes the cookie from
		// those two values.
		mUserBean.setCheckStr(CookieUtil.encryptLoginCookie(mUserBean.getUsername(), mUserBean.getSid(), CONFIG_FILE_NAME));
		
		String userStringValue = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("username", userBean.getUsername());
			obj.put("timestamp", userBean.getTimestamp());
			obj.put("token", userBean.getToken());
			obj.put("sid", userBean.getSid());
			userStringValue = DesUtil.encrypt(obj.toString(), CONFIG_FILE_NAME);
		} catch (Exception e) {}
		
		if(!TextUtils.isEmpty(userStringValue)){
			PreferencesUtil.savePreferences(activity, CONFIG_FILE_NAME, AUTO_LOGIN_USER, userStringValue);
		}
	}

	public void updateUserAccount(Activity activity, UserBean userBean) {
		saveNewUser(activity, userBean);
	}

	/**
	 * Prefers the preferences entry. If it is absent, fails to decrypt or is not valid JSON, the
	 * exception is swallowed and the database is asked to fill a fresh bean instead. Returns null
	 * when neither source has a user.
	 */
	public UserBean getAutoLoginUser(Activity activity)
	{
		String userStringValue = PreferencesUtil.getPreferences(activity, CONFIG_FILE_NAME, AUTO_LOGIN_USER);
		if(!TextUtils.isEmpty(userStringValue)){
			try {
				userStringValue = DesUtil.decrypt(userStringValue, CONFIG_FILE_NAME);
				JSONObject userDataJson = new JSONObject(userStringValue);
				UserBean user = new UserBean();
				user.setUsername(userDataJson.optString("username"));
				user.setUserpwd(userDataJson.optString("userpwd"));
				user.setTimestamp(userDataJson.optString("timestamp"));
				user.setToken(userDataJson.optString("token"));
				user.setSid(userDataJson.optString("sid"));
				
				return user;
			} catch (Exception e) {}
		}
		UserBean user = new UserBean();
		if (DbUtil.defaultDB().isUserLogin(activity, user))
		{
			return user;
		}
		return null;
	}

	public UserBean getLoginUser() {
		return mUserBean;
	}

	/**
	 * Clears both sources read by getAutoLoginUser and drops the session, so isUserLogin returns
	 * false afterwards.
	 */
	public void userLogout(Activity activity)
	{
		PreferencesUtil.deletePreferences(activity, CONFIG_FILE_NAME, AUTO_LOGIN_USER);
		DbUtil.defaultDB().userLogout(activity);
		mUserBean = null;
	}
	
	/**
	 * Writes the same encrypted text to both copies before updating the cache, so an IOException
	 * from either save leaves the cached name and password unchanged. Clearing the old-format flag
	 * lets later loads repair copies again.
	 */
	public void saveGuestUser(UserBean user) {
		try {
			isOldGuestFormat = false;
			String userStringValue = null;
			JSONObject obj = new JSONObject();
			obj.put("username", user.getUsername());
			obj.put("userpwd", user.getUserpwd());
			userStringValue = DesUtil.encrypt(obj.toString(), mDeviceKey);
			FileUtil.saveData(userStringValue, PritatixSDK.getEnv("FilesDir"), GUEST_STORE_FILE);
			FileUtil.savePritatixData(userStringValue, "data.txt");

			mGuestName = user.getUsername();
			mGuestPwd = user.getUserpwd();
		} catch (IOException e) {
			Log.e(ConstantUtil.TAG, e.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void loadOldGuestUser(String value) {
		try {
			JSONObject userDataJson = new JSONObject(value);
			mGuestName = userDataJson.optString("username");
			mGuestPwd = userDataJson.optString("userpwd");
			isOldGuestFormat = true;
		} catch (Exception e) {}
	}
	
	/**
	 * Returns the guest account as a fast-login bean, or null when none is stored or anything
	 * throws. When the cache is empty, it reads the files-directory copy first and falls back to
	 * data.txt, which may also hold older plain JSON. Unless the old format was found, it then
	 * checks whichever copies were not read yet and rewrites any copy marked 2 from the readable
	 * one. Example: the files copy decrypts (dataState 1) and data.txt is missing
	 * (pritatixDataState 2), so the encrypted text just read is saved as data.txt unchanged.
	 */
	public UserBean loadGuestUser() {
		String basePath = PritatixSDK.getEnv("FilesDir");
		try {
			String userStringValue = null;
			// 0: not checked yet, 1: valid copy exists, 2: missing or unreadable, needs rewrite
			int dataState = 0, pritatixDataState = 0;
			if (TextUtils.isEmpty(mGuestName) || TextUtils.isEmpty(mGuestPwd)) {
				userStringValue = FileUtil.loadData(basePath, GUEST_STORE_FILE);
				String userJsonValue = userStringValue;
				if(!TextUtils.isEmpty(userStringValue)){
					// An empty decrypt result is treated as an unreadable copy, the same as a
					// missing one.
					userJsonValue = DesUtil.decrypt(userStringValue, mDeviceKey);
				}
				if(TextUtils.isEmpty(userJsonValue)){
					// The unreadable primary copy is deleted and marked for rewriting before the
					// secondary copy is tried.
					FileUtil.deleteFile(basePath, GUEST_STORE_FILE);
					dataState = 2;
					userStringValue = FileUtil.loadPritatixData("data.txt");
					userJsonValue = userStringValue;
					if (!TextUtils.isEmpty(userStringValue)) {
						userJsonValue = DesUtil.decrypt(userStringValue, mDeviceKey);
						if(!TextUtils.isEmpty(userJsonValue)){
							pritatixDataState = 1;
						}else{
							// older versions stored the guest account as plain json
							loadOldGuestUser(userStringValue);
							// Text that neither decrypts nor parses as guest JSON is deleted and
							// dropped, leaving nothing to restore from.
							if(!isOldGuestFormat){
								FileUtil.deletePritatixFile("data.txt");
								userStringValue = null;
								pritatixDataState = 2;
							}
						}
					}
				}else{
					dataState = 1;
				}

                // Skipped for the old format, because decryption gave an empty result there and
                // loadOldGuestUser has already filled the cache.
                if(!TextUtils.isEmpty(userJsonValue)){
                    JSONObject userDataJson = new JSONObject(userJsonValue);
                    mGuestName = userDataJson.optString("username");
                    mGuestPwd = userDataJson.optString("userpwd");
                }
			}

			if (TextUtils.isEmpty(mGuestName) || TextUtils.isEmpty(mGuestPwd)) {
				return null;
			}
			UserBean guestUser = new UserBean();
			guestUser.setUsername(mGuestName);
			guestUser.setUserpwd(mGuestPwd);
			guestUser.setIsFast("1");

			if(!isOldGuestFormat){
				// State 0 here means the cache was already filled on entry, so the files copy has
				// not been looked at in this call.
				if(dataState == 0){
					String checkValue = FileUtil.loadData(basePath, GUEST_STORE_FILE);
					if(!TextUtils.isEmpty(checkValue)){
						checkValue = DesUtil.decrypt(checkValue, mDeviceKey);
					}
					if(TextUtils.isEmpty(checkValue)){
						dataState = 2;
					}else{
						dataState = 1;
					}
				}
				if(pritatixDataState == 0){
					String checkValue = FileUtil.loadPritatixData("data.txt");
					if(!TextUtils.isEmpty(checkValue)){
						checkValue = DesUtil.decrypt(checkValue, mDeviceKey);
					}
					if(TextUtils.isEmpty(checkValue)){
						pritatixDataState = 2;
					}else{
						pritatixDataState = 1;
					}
				}

				if(dataState == 2 || pritatixDataState == 2){
					// userStringValue holds the encrypted text of whichever copy was read; it is
					// rebuilt from the cache only when no copy was read in this call.
					if(TextUtils.isEmpty(userStringValue)){
						JSONObject obj = new JSONObject();
						obj.put("username", mGuestName);
						obj.put("userpwd", mGuestPwd);
						userStringValue = DesUtil.encrypt(obj.toString(), mDeviceKey);
					}
					if(dataState == 2){
						FileUtil.saveData(userStringValue, basePath, GUEST_STORE_FILE);
					}
					if(pritatixDataState == 2){
						FileUtil.savePritatixData(userStringValue, "data.txt");
					}
				}
			}

			return guestUser;
		} catch (Exception e) {}
		return null;
	}

	/**
	 * Returns the cached name, loading it from the guest files on a miss; null when no guest
	 * exists.
	 */
	public String getGuestUserName() {
		if(!TextUtils.isEmpty(mGuestName)){
			return mGuestName;
		}

		UserBean guestUser = loadGuestUser();
		if(guestUser != null){
			mGuestName = guestUser.getUsername();
		}

		return mGuestName;
	}

	/**
	 * Returns a bean of device and app details for registering a guest. It returns null after a
	 * toast when getSDFreeSize reports under 0.1; since that value is whole megabytes, this
	 * happens when under 1 MB is free.
	 */
	public UserBean createGuestUser(Activity context) {
		if(getSDFreeSize() < 0.1) {
			Toast.makeText(context, ResUtil.getString(context, "lt_no_space_msg"), Toast.LENGTH_SHORT).show();
			return null;
		}
		UserBean user = new UserBean();
		user.setGame(SdkConfigManager.getInstanse().getGame());
		TelephonyManager tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		user.setImei(tm.getDeviceId());
		user.setPhoneNum(tm.getLine1Number());
		user.setPhoneModel(Build.MODEL);
		user.setOs("1");
		user.setSerial(PhoneUtil.getUniqueSerial(context));

		user.setMedia(PropertiesUtil.getPropertiesValue("media"));
		user.setVersionCode(ApkUtil.getVersionCode(context));
		user.setVersionName(ApkUtil.getVersionName(context));
		return user;
	}

	public void deleteByUsername(Activity context, String username) {
		DbUtil.defaultDB().deleteByUsername(context, username);
	}

	public UserBean loadUser(Activity context, String username) {
		return DbUtil.defaultDB().queryByUsername(context, username);
	}

	/**
	 * Returns "" when the user is not stored; otherwise, the stored password decrypted with a
	 * fixed key.
	 */
	public String getPassword(Activity context, String username) {
		UserBean vo = DbUtil.defaultDB().queryByUsername(context, username);
		return vo == null ? "" : DesUtil.decrypt(vo.getUserpwd(), "YOUR_DES_KEY");
	}

	/**
	 * Returns null when the database gives no list. Otherwise, entries equal to the guest name are
	 * removed from the fetched list before the usernames are copied into the array.
	 */
	public String[] getUserHistory(Activity context) {
		List<UserBean> users = DbUtil.defaultDB().getSavedAccount(context);
		String[] strLst = null;
		if (users != null) {
			if (mGuestName != null) {
				for (int i = 0; i < users.size(); i++) {
					UserBean vo = users.get(i);
					String username = vo.getUsername();
					if (mGuestName.equals(username)) {
						users.remove(i);
					}
				}
			}
			strLst = new String[users.size()];
			for (int i = 0; i < users.size(); i++) {
				strLst[i] = users.get(i).getUsername();
			}
		}
		return strLst;
	}

	/**
	 * Like getUserHistory, but returns an empty list instead of null and skips guest-named entries
	 * without changing the fetched list.
	 */
	public List<String> getUserHistoryList(Activity context) {
		List<UserBean> users = DbUtil.defaultDB().getSavedAccount(context);
		List<String> ret = new ArrayList<String>();
		if (users != null) {
			for (int i = 0; i < users.size(); i++) {
				UserBean vo = users.get(i);
				String username = vo.getUsername();
				if (mGuestName != null && mGuestName.equals(username)) {
					continue;
				}
				ret.add(username);
			}
		}
		return ret;
	}

	/**
	 * 游戏免费快速登录登录用户: 1、提示用户实名认证，进行实名认证 2、用户选择直接进入游戏 当需要实名认证为：2时，取消 "进入游戏"功能
	 */
	public void remindFastRegister(final Activity activity, final IOnLoginListener listener, final UserBean bean)
	{
		// Real-name state "0" selects the first message; any other value selects the second.
		String msg;
		if("0".equals(bean.getRealNameAuth())){
			msg = SdkConfigManager.getInstanse().getResValue(activity, "lt_fast_login_toast_msg1");
		} else {
			msg = SdkConfigManager.getInstanse().getResValue(activity, "lt_fast_login_toast_msg2");
		}

		CustomAlertDialog alertDialog = new CustomAlertDialog(activity).setTitle(ResUtil.getString(activity, "lt_fast_login_title"))
				.setMessage(msg)
				.setPositiveButton(ResUtil.getString(activity, "lt_fast_login_button1_text"), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Channel 310002 gets the oversea/ variant; otherwise the page is
						// accountUrl + "/mobile/sdk/guest_account_center.html".
						String channelNo = bean.getChannelNo();
						String param = "";
						if ("310002".equals(channelNo))
						{
							param = "oversea/";
						}
						param += "guest_account_center.html";
						String url = SdkConfigManager.getInstanse().getAccountUrl() + "/mobile/sdk/" + param;

						PritatixUserManager.this.openSDKActivity(activity, AccountObject.class.getName(), bean, url);
					}
				}).setCancelable(false);

		// Without a negative button, the non-cancelable dialog leaves only the account-center
		// route, so state "2" cannot go straight into the game.
		if (!"2".equals(bean.getRealNameAuth()))
		{
			alertDialog.setNegativeButton(ResUtil.getString(activity, "lt_fast_login_button2_text"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					if (listener != null)
					{
						listener.onLogin(null);
					}
				}
			});
		}
		alertDialog.create().show();
	}

	/**
	 * Passes the session field mUserBean, not a parameter, to the upgrade page; if it is null, the
	 * page gets an empty userInfo.
	 */
	public void remindGuestUserPay(final Activity activity, final Handler handler)
	{
		new CustomAlertDialog(activity).setTitle(ResUtil.getString(activity, "lt_remind_text"))
				.setMessage(SdkConfigManager.getInstanse().getResValue(activity, "lt_fast_login_pay_toast_msg"))
				.setPositiveButton(ResUtil.getString(activity, "lt_upgrade_account_text"), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						String param = "guest_account_center.html";
						String url = SdkConfigManager.getInstanse().getAccountUrl() + "/mobile/sdk/" + param;
						PritatixUserManager.this.openSDKActivity(activity, AccountObject.class.getName(), mUserBean, url);
					}
				}).setNegativeButton(ResUtil.getString(activity, "lt_next_time_text"), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// continue the pay flow without upgrading
				handler.sendEmptyMessage(6);
			}
		}).setCancelable(false).create().show();
	}

	/**
	 * 用户登录实名认证提醒: 1、提示用户实名认证，进行实名认证 2、用户选择直接进入游戏 当需要实名认证为：0时，可以跳过实名认证，直接进入游戏
	 */
	public void remindRealnameAuth(final Activity activity, final IOnLoginListener listener, final UserBean bean)
	{
		// Same message choice as remindFastRegister, but the skip button below is offered only for
		// state "0", whereas there every state except "2" gets it.
		String msg;
		if("0".equals(bean.getRealNameAuth())) {
			msg = SdkConfigManager.getInstanse().getResValue(activity, "lt_realname_auth_toast_msg1");
		} else {
			msg = SdkConfigManager.getInstanse().getResValue(activity,"lt_realname_auth_toast_msg2");
		}

		CustomAlertDialog alertDialog = new CustomAlertDialog(activity).setTitle(ResUtil.getString(activity, "lt_remind_text"))
				.setMessage(msg)
				.setPositiveButton(ResUtil.getString(activity, "lt_go_realname_auth_text"), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						String url = SdkConfigManager.getInstanse().getAccountUrl() + "/mobile/sdk/bind_idcard.html?action=login";
						PritatixUserManager.this.openSDKActivity(activity, AccountObject.class.getName(), bean, url);
					}
				}).setCancelable(false);

		if ("0".equals(bean.getRealNameAuth()))
		{
			alertDialog.setNegativeButton(ResUtil.getString(activity, "lt_skip_text"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					if (listener != null)
					{
						listener.onLogin(null);
					}
				}
			});
		}
		alertDialog.create().show();
	}

	/**
	 * Like remindGuestUserPay, but sends the session user to the ID-card binding page.
	 */
	public void remindUnAuthUserPay(final Activity activity, final Handler handler)
	{
		new CustomAlertDialog(activity).setTitle(ResUtil.getString(activity, "lt_remind_text"))
				.setMessage(SdkConfigManager.getInstanse().getResValue(activity, "lt_realname_auth_toast_msg1"))
				.setPositiveButton(ResUtil.getString(activity, "lt_go_realname_auth_text"), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						String url = SdkConfigManager.getInstanse().getAccountUrl() + "/mobile/sdk/bind_idcard.html?action=login";
						PritatixUserManager.this.openSDKActivity(activity, AccountObject.class.getName(), mUserBean, url);
					}
				}).setNegativeButton(ResUtil.getString(activity, "lt_next_time_text"), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// continue the pay flow without authentication
				handler.sendEmptyMessage(6);
			}
		}).setCancelable(false).create().show();
	}

	/**
	 * 密码泄露弹框
	 */
	public void passwordLeakReminder(final Activity activity, String username, final String date) {
		// Does nothing when the user is not in the database or date does not parse as yyyy-MM-dd.
		final UserBean userBean = DbUtil.defaultDB().queryByUsername(activity, username);
		if(userBean == null) {
			return;
		}

		Date userDate = DateUtil.getDateFromString(date, "yyyy-MM-dd");
		if(userDate == null) {
			return;
		}
		Date warnEndDate = DateUtil.getDateFromString(userBean.getWarnEndDate(), "yyyy-MM-dd");
		// A missing or already passed suppression end is replaced by now, so the dialog appears
		// when date is later than both the stored end and the present.
		if(warnEndDate == null || (new Date()).after(warnEndDate)) {
			warnEndDate = new Date();
		}
		if(userDate.after(warnEndDate)) {
			// warnCount must hold a decimal integer string, or parseInt throws.
			final int warnCount = Integer.parseInt(userBean.getWarnCount());
			CustomAlertDialog dialog = new CustomAlertDialog(activity);
			dialog.setTitle(ResUtil.getString(activity, "lt_hint_text"));
			dialog.setMessage(SdkConfigManager.getInstanse().getResValue(activity, "lt_password_leak_toast_msg"));
			dialog.setPositiveButton(ResUtil.getString(activity, "lt_confirm_text"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Each confirm adds one to the stored count. The option below appears once the
					// count exceeds 4, i.e. on the sixth showing when counting starts from 0.
					userBean.setWarnCount(String.valueOf((warnCount +1)));
					DbUtil.defaultDB().updateUserLogin(activity, userBean);
				}
			});
			if(warnCount > 4) {
				dialog.setNegativeButton(ResUtil.getString(activity, "lt_never_remind_text"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stores date as the suppression end and resets the count; later calls
						// with the same or an earlier date take the reset path below without a
						// dialog.
						userBean.setWarnEndDate(date);
						userBean.setWarnCount(String.valueOf(0));
						DbUtil.defaultDB().updateUserLogin(activity, userBean);
					}
				});
			}
			dialog.create().show();
			return;
		}

		// When no dialog is needed, the warning count goes back to 0.
		userBean.setWarnCount(String.valueOf(0));
		DbUtil.defaultDB().updateUserLogin(activity, userBean);
	}

	/**
	 * 收费手游登录提示
	 */
	public void remindPayLogin(final Activity activity,final UserBean userBean, final String payMessage, final boolean isAuto, final boolean isGuest) {
		// isGuest chooses both the texts and what confirm does: guests go to the account-center
		// page, others continue through payLogin with the same message and auto flag.
		String title, msg;
		if(isGuest){
			title = ResUtil.getString(activity, "lt_guest_pay_login");
			msg = SdkConfigManager.getInstanse().getResValue(activity, "lt_guest_pay_login_tip");
		}else{
			title = ResUtil.getString(activity, "lt_pay_login");
			msg = SdkConfigManager.getInstanse().getResValue(activity, "lt_pay_login_tip");
		}
		new CustomAlertDialog(activity).setTitle(title)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(ResUtil.getString(activity, "lt_confirm_text"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(isGuest){
							String channelNo = userBean.getChannelNo();
							String param = "";
							if ("310002".equals(channelNo)) {
								param = "oversea/";
							}
							param += "guest_account_center.html";
							String url = SdkConfigManager.getInstanse().getAccountUrl() + "/mobile/sdk/" + param;

							PritatixUserManager.this.openSDKActivity(activity, AccountObject.class.getName(), userBean, url);
						} else {
							mPritatixSdkUser.payLogin(payMessage, userBean, isAuto);
						}
					}
				}).setNegativeButton(ResUtil.getString(activity, "lt_cancel_text"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel reports failure code "10019" to the sdk user, passing isAuto
						// through.
						mPritatixSdkUser.loginFailNotify("10019", ResUtil.getString(activity, "lt_pay_login_fail"), isAuto);
					}
				}).setCancelable(false).create().show();
	}

	/**
	 * 获取外部存储剩余空间(MB)
	 */
	public long getSDFreeSize() {
		//获取单个数据块的大小(Byte)
		long blockSize = 1;
		//空闲的数据块的数量
		long freeBlocks = 1;
		try {
			//取得SD卡文件路径
			File path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				//获取单个数据块的大小(Byte)
				blockSize = sf.getBlockSizeLong();
				//空闲的数据块的数量
				freeBlocks = sf.getFreeBlocksLong();
			} else {
				//获取单个数据块的大小(Byte)
				blockSize = sf.getBlockSize();
				//空闲的数据块的数量
				freeBlocks = sf.getFreeBlocks();
			}
			// Whole megabytes, rounded down: 512 free blocks of 4096 bytes give 2097152 bytes,
			// then 2048 KB, then 2 MB.
			long sdFreeMB = ((freeBlocks * blockSize) / 1024) / 1024;
			return sdFreeMB;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If reading storage fails, 1 is returned, which passes the check in createGuestUser.
		return 1;
	}

	/**
	 * Packs url, class name and the bean's objToStr text (empty for null) into extras, then starts
	 * SdkActivity for a result with request code 1.
	 */
	protected void openSDKActivity(Activity activity, String className, UserBean userBean, String url)
	{
		String userInfo = "";
		if (userBean != null)
		{
			userInfo = userBean.objToStr();
		}
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("objectName", className);
		bundle.putString("userInfo", userInfo);

		Intent intent = new Intent();
		intent.setClass(activity, SdkActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}

    /**
     * No-op until setPritatixSdkUser has been called; the login itself runs only inside the
     * onPermissionGranted callback.
     */
    public void login(final Activity activity, final String username, final String password)
    {
		if (mPritatixSdkUser == null)
		{
			return;
		}

		// 申请权限
		PermissionUtil.requestPermission(activity,
				260,
				ResUtil.getString(activity, "lt_request_permission_msg"),
				new PermissionUtil.PermissionGrant() {
					@Override
					public void onPermissionGranted(int requestCode) {
						mPritatixSdkUser.doSdkLogin(username, password);
					}
				}, 1);
    }

	public void login(final UserBean bean)
	{
		if (mPritatixSdkUser == null)
		{
			return;
		}
		// Unlike the other overload, no permission request is made before the call.
		mPritatixSdkUser.doSdkLogin(bean, true);
	}

	/**
	 * Records consent that ends two years from now. The record is the sid directly followed by the
	 * yyyy-MM-dd end date, with no separator, and is appended after a comma to the decrypted list;
	 * the bean gets the same end date. Example: list "r1" plus new record r2 becomes "r1,r2". If
	 * stored text decrypts to nothing, it is replaced by the new record alone; exceptions are
	 * printed.
	 */
	public void addAgreePrivacyPolicyRecord(UserBean userBean) {
		String filename = SdkConfigManager.getInstanse().getGame() + "_" + PRIVACY_RECORD_FILE;
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(new Date());
		gc.add(GregorianCalendar.YEAR, 2);
		String date = DateUtil.getTimeFormat(gc.getTime(), "yyyy-MM-dd");

		String record = userBean.getSid() + date;
		userBean.setPrivacyEndDate(date);

		try{
			String data = FileUtil.loadPritatixData(filename);
			if(!TextUtils.isEmpty(data))
				data = DesUtil.decrypt(data, CONFIG_FILE_NAME);
			if(!TextUtils.isEmpty(data))
				record = data + "," + record;
			String encrypted = DesUtil.encrypt(record, CONFIG_FILE_NAME);
			FileUtil.savePritatixData(encrypted, filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true while an end date, taken from the bean or else from this sid's record in the
	 * consent file, has not passed. A passed date clears the bean's date, removes the sid's record
	 * from the file and returns false. An empty file returns false; an undecryptable file or any
	 * exception while reading deletes the file and returns false.
	 */
	public boolean isPrivacyPolicyValid(UserBean userBean) {
		Date now = new Date();
		boolean isNew = false;
		if(TextUtils.isEmpty(userBean.getPrivacyEndDate())){
			isNew = true;
		} else {
			Date date = DateUtil.getDateFromString(userBean.getPrivacyEndDate(), "yyyy-MM-dd");
			if(!now.after(date)){
				return true;
			}
			userBean.setPrivacyEndDate(null);
		}

		String preValue = null;
		String filename = SdkConfigManager.getInstanse().getGame() + "_" + PRIVACY_RECORD_FILE;
		String data;
		int mark = -1;
		try{
			data = FileUtil.loadPritatixData(filename);
			if(TextUtils.isEmpty(data))
				return false;
			data = DesUtil.decrypt(data, CONFIG_FILE_NAME);
			if(TextUtils.isEmpty(data)) {
				FileUtil.deletePritatixFile(filename);
				return false;
			}
			String[] records = data.split(",");
			int i = 0;
			for(String record : records) {
				// The first record starting with the sid is used; its end date is read from index
				// 8 on, which gives the date only when the sid part is eight characters long.
				if(record.startsWith(userBean.getSid())) {
					preValue = record;
					if(isNew){
						userBean.setPrivacyEndDate(record.substring(8));
					}
					mark = i;
					break;
				}
				i++;
			}
			if(isNew && TextUtils.isEmpty(userBean.getPrivacyEndDate())) {
				return false;
			}
		} catch (Exception e) {
			FileUtil.deletePritatixFile(filename);
			return false;
		}
		// A date just read from the file that has not passed means consent still holds.
		if(isNew && !now.after(DateUtil.getDateFromString(userBean.getPrivacyEndDate(), "yyyy-MM-dd"))) {
			return true;
		}

		// Reached only with a passed end date; removing the record means a later call finds no
		// record for this sid.
		if(!TextUtils.isEmpty(preValue)) {
			String modifyValue;
			// Removing the first record leaves a leading comma, which is cut: "r1,r2,r3" becomes
			// ",r2,r3", then "r2,r3". For later records, the preceding comma goes too, so removing
			// r2 gives "r1,r3". String.replace removes every occurrence of that text.
			if(mark == 0) {
				modifyValue = data.replace(preValue, "");
				modifyValue = modifyValue.startsWith(",") ? modifyValue.substring(1) : modifyValue;
			} else {
				modifyValue = data.replace("," + preValue, "");
			}
			try {
				modifyValue = DesUtil.encrypt(modifyValue, CONFIG_FILE_NAME);
				FileUtil.savePritatixData(modifyValue, filename);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Removes the first record starting with sid from the consent file. An empty file is left
	 * alone, an undecryptable one is deleted, and exceptions are printed.
	 */
	public void cancelPrivacyPolicyPermission(String sid) {
		String filename = SdkConfigManager.getInstanse().getGame() + "_" + PRIVACY_RECORD_FILE;
		String data = null;
		try{
			data = FileUtil.loadPritatixData(filename);
			if(TextUtils.isEmpty(data))
				return;
			data = DesUtil.decrypt(data, CONFIG_FILE_NAME);
			if(TextUtils.isEmpty(data)) {
				FileUtil.deletePritatixFile(filename);
				return;
			}
			String[] recordStrlst = data.split(",");
			int i = 0;
			for(String record : recordStrlst){
				if(record.startsWith(sid)){
					String modifyValue;
					// Removing the only record leaves an empty string to encrypt; otherwise
					// substring(1) drops the comma that followed the first record.
					if(i == 0) {
						modifyValue = data.replace(record, "");
						modifyValue = (recordStrlst.length > 1  ? modifyValue.substring(1) : modifyValue);
					} else {
						modifyValue = data.replace("," + record, "");
					}
					modifyValue = DesUtil.encrypt(modifyValue, CONFIG_FILE_NAME);
					FileUtil.savePritatixData(modifyValue, filename);
					break;
				}
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	  /**
     *   查询用户是否成年
     */
	public void isAdult(final Activity activity,final String sid,final Callable<String> callback){
        // The request runs on a new thread and the callback on the activity's UI thread, so
        // callers receive the result later as a JSON string of the form {"adult":"value"}.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = SdkConfigManager.getInstanse().getAccountUrl() + SdkConfigManager.getInstanse().getUrlApi("getAdultInfo");
                // Request signature: the lowercased MD5 string of sid, game code and a fixed salt
                // joined by percent signs.
                String cookEn = MD5Util.getMD5(sid + "%" + SdkConfigManager.getInstanse().getGame() + "%" + "YOUR_SIGN_SALT").toLowerCase();
                String param = "sid=" + sid + "&gameCode=" + SdkConfigManager.getInstanse().getGame() + "&cookie=" + cookEn;
                String results = HttpUtil.httpPost(url, param, 5000);
                final BaseBean bean = JsonUtil.getInstance().fromJson(results, BaseBean.class);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						if(bean != null){
							String status = bean.getStatus();
							// Statuses 10013, 10014 and 10015 map to adult values "2", "0" and
							// "1". Any other status passes on the type field, or the status itself
							// when type is empty; a reply that does not parse gives "-1".
							switch (status) {
								case "10013":
									callback.call("{\"adult\":\"2\"}");
									break;
								case "10014":
									callback.call("{\"adult\":\"0\"}");
									break;
								case "10015":
									callback.call("{\"adult\":\"1\"}");
									break;
								default:
									String adult;
									if (TextUtils.isEmpty(bean.getType())) {
										adult = bean.getStatus();
									} else {
										adult = bean.getType();
									}
									callback.call("{\"adult\":\"" + adult + "\"}");
									break;
							}
						} else {
							callback.call("{\"adult\":\"-1\"}");
						}
                    }
                });

            }
        }).start();
	}
}
