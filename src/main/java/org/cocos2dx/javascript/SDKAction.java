/*
 * Integer action codes shared with the JS layer, grouped by feature. The groups are startup,
 * channel login and logout, ads, sharing, achievements, event reporting, feedback, location and
 * HTTP GET. Each value must equal the matching JS-side code exactly and must differ from every
 * other code here, so one code maps to one action.
 */
package org.cocos2dx.javascript;

/**
 * 该类中的常量必须和js端的action一致
 */
public class SDKAction {

    // action 改变后要同步到js端
    public static final int SDK_INIT                 = 900100;
  	public static final int SYSTEM_FULL_SCREEN       = 990100;
  	public static final int SHARE_SDK_INIT           = 900200;
  	public static final int AD_SDK_INIT              = 900300;
  	public static final int NATIVE_INPUT_TEXT_INIT   = 900400;
  	public static final int WebView_Show             = 130500;

  	//渠道
  	public static final int SDK_LOGOUT                   = 230101;
  	public static final int SDK_QUIT                     = 230102;
  	public static final int SDK_LOGIN_WECHAT             = 230300;
  	public static final int SDK_LOGIN_QQ                 = 230301;
  	public static final int SDK_PRITATIX_CHANNEL_INFO     = 240100;
  	public static final int SDK_ACCOUNT_CENTER           = 230200;//渠道中心
	/**
	 * This callback code, 230100, is distinct from SDK_LOGOUT, 230101. Only the last digit
	 * separates them, so a change to either must be mirrored on the JS side.
	 */
	public static final int SDK_LOGIN_OUT_CB             = 230100;


  	public static final int NATIVE_INPUT_TEXT_SHOW       = 190100;
    //广告
  	public static final int AD_VEDIO                     = 140100;

  	//分享
  	public static final int SOCIAL_INVITED               = 120200;
  	public static final int SOCIAL_SHARE                 = 120100;
  	//排行榜成就
	
  	public static final int Achievement_GAME_CENTER      = 130100;
  	public static final int Achievement_GOOLE_PLAY       = 130200;


  	//上报
  	public static final int LOG_CREATE_ROLE              = 110300;
  	/**
  	 * The reporting codes rise by step rather than by declaration order: install 110100, register
  	 * 110200, create role 110300, login 110400, then pay create, fail and success.
  	 */
  	public static final int LOG_INSTALL                  = 110100;
  	public static final int LOG_LOGIN                    = 110400;
  	public static final int LOG_PAY_CREATE               = 110500;
  	public static final int LOG_PAY_FAIL                 = 110600;
  	public static final int LOG_PAY_SUCCESS              = 110700;
  	public static final int LOG_REGISTER                 = 110200;

	//反馈（或者帮助中心跳转）
	public static final int FEEDBACK_HELP_SHIFT          = 150100;
	//定位请求
	public static final int LOCATION_REQUEST 			  = 160100;
	//http get请求
	public static final int HTTP_GET 					  = 220100;

}
