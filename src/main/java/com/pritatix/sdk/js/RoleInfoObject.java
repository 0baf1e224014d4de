/*
 * Adds role, zone and notify-URL getters to the base JavaScript bridge, reading them from the user
 * record it inherits. Each getter tests the field with StringUtil.isEmpty rather than a plain null
 * check. It returns an empty string when the record is missing or isEmpty reports the field empty.
 */
package com.pritatix.sdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.util.StringUtil;

public class RoleInfoObject extends BaseObject{

	public RoleInfoObject(Activity activity, WebView webview, UserBean userBean) {
		super(activity, webview, userBean);
	}
	
	@JavascriptInterface
    public String getRoleId(){
        if(userBean == null || StringUtil.isEmpty(userBean.getRoleId())) return "";
        return userBean.getRoleId();
    }
	
	@JavascriptInterface
    public String getRoleName(){
        if(userBean == null || StringUtil.isEmpty(userBean.getRoleName())) return "";
        return userBean.getRoleName();
    }
	
	@JavascriptInterface
    public String getZoneId(){
        if(userBean == null || StringUtil.isEmpty(userBean.getZoneId())) return "";
        return userBean.getZoneId();
    }
	
	@JavascriptInterface
    public String getZoneName(){
        if(userBean == null || StringUtil.isEmpty(userBean.getZoneName())) return "";
        return userBean.getZoneName();
    }
	
	@JavascriptInterface
    public String getNotifyUrl(){
        if(userBean == null || StringUtil.isEmpty(userBean.getNotifyUrl())) return "";
        return userBean.getNotifyUrl();
    }
	
	@JavascriptInterface
	public void closeWebView() {
		// Unlike the inherited close, this does nothing when no activity is set.
		if(activity != null) {
			activity.finish();
		}
	}
}
