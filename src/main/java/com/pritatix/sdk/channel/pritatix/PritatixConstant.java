/*
 * Holds string constants for the channel code: relative page names, server endpoint paths, and
 * short API key names. The user class resolves some of these keys through
 * SdkConfigManager.getUrlApi to build request URLs.
 */
package com.pritatix.sdk.channel.pritatix;

public class PritatixConstant {

	public final static String PAGE_URL_REGISTER = "register.html";
	public final static String PAGE_URL_FINDPWD = "find_password.html";
	public final static String PAGE_URL_PROTOCOL = "protocol.html";
	public final static String PAGE_URL_GUEST_ACCOUNT_CENTER = "guest_account_center.html";
	public final static String PAGE_URL_ACCOUNT_CENTER = "account_center.html";
	public final static String PAGE_URL_ACTIVATION = "Activation_code.html";
	/**
	 * Unlike the other page names, this one already carries a query parameter.
	 */
	public final static String PAGE_URL_REALNAME_AUTH = "bind_idcard.html?action=login";
	
	public final static String OVERSEA = "oversea/";
	
	/**
	 * Endpoint paths begin with a slash; the user class appends paths of this form directly to the
	 * configured login URL.
	 */
	public final static String PRITATIX_FAST_REGISTER = "/login/mobile!guestRegister.action";
	
	public final static String PRITATIX_LOGIN = "/login/mobile!sdkLogin.action";
	public final static String PRITATIX_CHECKLOGIN = "/login/mobile!sdkCheckLogin.action";
    public final static String PRITATIX_GET_BIND_PHONE = "/terrace/mobile/getPhoneBindMessage.do";
	// API
	public final static String FAST_REGISTER_API = "fastRegister";
	public final static String LOGIN_API = "login";
	public final static String CHECK_LOGIN_API = "checkLogin";
	public final static String GET_BIND_PHONE_API = "getBindPhone";

	public final static String FIND_GM = "http://bbs.gamesdk.example/forum-129-1.html";
}
