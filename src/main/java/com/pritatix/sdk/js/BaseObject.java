/*
 * Exposes a host activity, its WebView and a user record to page JavaScript through
 * @JavascriptInterface methods. Most getters read the user record and turn a missing record or
 * field into an empty string, while others read SDK properties, device data or build info. The
 * action methods finish the activity, set a cancel result, or move the WebView, and work that
 * touches the view is posted to the UI thread.
 */
package com.pritatix.sdk.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.util.BaseConstantUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.CookieUtil;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PropertiesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseObject {
    /**
     * Set by every constructor and needed by close, cancel, goBack and the device getters.
     */
    protected Activity activity;
    /**
     * Only the three-argument constructor assigns this, and it replaces null with an empty
     * UserBean; the other two constructors leave it null until setUserBean is called, which is why
     * the getters test for null.
     */
    protected UserBean userBean;
    /**
     * Null unless passed to a constructor or to setView, and it must be set before goBack or
     * reload is called.
     */
    protected WebView view = null;
    
    public BaseObject(Activity context){
    	super();
        this.activity = context;
    }

    public BaseObject(Activity context, WebView view){
    	super();
        this.activity = context;
        this.view = view;
    }
    
    public BaseObject(Activity context, WebView view, UserBean userBean){
    	super();
        this.activity = context;
        this.view = view;
        if(userBean == null) {
        	this.userBean = new UserBean();
        } else {
        	this.userBean = userBean;
        }
    }

    @JavascriptInterface
    public void showMsg(String msg){
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public String getUsername(){
    	if(userBean == null) {
    		Log.d(ConstantUtil.TAG, "userBean is null");
    		return "";
    	}
    	// Unlike the other getters, a record with no username is only logged, and its null is
    	// passed back as is rather than turned into an empty string.
    	if(userBean.getUsername() == null) {
    		Log.d(ConstantUtil.TAG, "Username is null");
    	}
    	return userBean.getUsername();
    }

    @JavascriptInterface
    public String getUserpwd(){
        if(userBean == null || userBean.getUserpwd() == null) return "";
        return userBean.getUserpwd();
    }

    /**
     * sid
     */
    @JavascriptInterface
    public String getUserSid(){
        if(userBean == null || userBean.getSid() == null) return "";
        return userBean.getSid();
    }

    /**
     * sid
     */
    @JavascriptInterface
    public String getSid(){
        if(userBean == null || userBean.getSid() == null) return "";
        return userBean.getSid();
    }

    /**
     * 第三方的标识msg
     */
    @JavascriptInterface
    public String getMessage(){
    	if(userBean == null || userBean.getMessage() == null) return "";
        return userBean.getMessage();
    }

    /**
     * 用户key
     */
    @JavascriptInterface
    public String getUserKey(){
    	if(userBean == null || userBean.getKey() == null) return "";
        return userBean.getKey();
    }

    @JavascriptInterface
    public String getCookie(){
        // Passes the session id and a fixed key to CookieUtil.encryptMobileCookie, and it reads
        // userBean directly, so a record must be set first.
        return CookieUtil.encryptMobileCookie(userBean.getSid(), "YOUR_COOKIE_KEY");
    }
    
    @JavascriptInterface
    public String getGame(){
    	return PropertiesUtil.getPropertiesValue("game");
    }
    
    /**
     * 获取设备标识
     */
    @JavascriptInterface
    public String getSerial(){
        return PhoneUtil.getUniqueSerial(activity);
    }
    
    /**
     * 获取渠道编号
     */
    @JavascriptInterface
    public String getChannelNo(){
    	return PropertiesUtil.getPropertiesValue("channelType");
    }
    
    /**
     * 获取手机型号
     */
    @JavascriptInterface
    public String getPhoneModel(){
    	return Build.MODEL;
    }
    
    /**
     * 获取操作系统
     */
    @JavascriptInterface
    public String getOs(){
    	// Returns a fixed code and does not read the device.
    	return "1";
    }
    
    /**
     * 获取渠道媒介
     */
    @JavascriptInterface
    public String getMedia(){
    	return PropertiesUtil.getPropertiesValue("media");
    }

    /**
     * 关闭activity
     */
    @JavascriptInterface
    public void close(){
        activity.finish();
    }

    /**
     * 网页主动取消登录，则关闭页面，并且设置返回值
     */
    @JavascriptInterface
    public void cancel(){
    	// The JSON {"message":"cancel"} is stored under BaseConstantUtil.RESULT in the activity's
    	// own intent. That same intent is then handed to setResult, so the caller receives it with
    	// REQUEST_CODE_NO_BACK as the result code.
    	Intent intent = activity.getIntent();
    	Bundle bundle = new Bundle();
    	JSONObject obj = new JSONObject();
    	try {
			obj.put("message", "cancel");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	bundle.putString(BaseConstantUtil.RESULT, obj.toString());
    	intent.putExtras(bundle);
        activity.setResult(BaseConstantUtil.REQUEST_CODE_NO_BACK, activity.getIntent());
        activity.finish();
    }
    
    /**
     * 页面可后退则后退，否则关闭activity
     */
    @JavascriptInterface
    public void goBack() {
    	// JavaScript interface calls arrive on a WebView background thread, but WebView methods
    	// must run on the UI thread, hence runOnUiThread.
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if(view.canGoBack()) {
            		view.goBack();
            	} else {
            		activity.finish();
            	}
            }
        });
    }
    
    /**
     * 获取手机的语言
     */
    @JavascriptInterface
    public String getLanguage(){
    	return PhoneUtil.getLanguage(activity);
    }
    
    /**
     * Static, so every instance shares it, and it must hold a URL before reload is called; reload
     * posts to the view's queue so that loadUrl runs on the UI thread.
     */
    public static String reloadUrl;
    @JavascriptInterface
    public void reload() {
    	view.post(new Runnable() {
			@Override
			public void run() {
				view.loadUrl(reloadUrl);
				Toast.makeText(activity, "再次尝试打开页面", Toast.LENGTH_LONG).show();
			}
		});
    }

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	@JavascriptInterface
	public UserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

	public WebView getView() {
		return view;
	}

	public void setView(WebView view) {
		this.view = view;
	}
}
