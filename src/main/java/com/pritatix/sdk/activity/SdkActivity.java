/*
 * Hosts an SDK web page. The page address, the user JSON and a bridge class name come from intent
 * extras. The bridge is built by reflection with the constructor `(Activity, WebView, UserBean)`
 * and exposed to the page's JavaScript as `jsObject`. The address is also stored in
 * `BaseObject.reloadUrl`. The back button in the layout and the system back key both step through
 * the page history before closing.
 */
package com.pritatix.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.js.BaseObject;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.ResUtil;

/**
 * SDK网页：加载 url，并把 objectName 指定的桥接类（以页面、WebView 与 userInfo 中的用户构造）
 * 以 jsObject 之名交给页面；页面通过桥接类关闭本页并设置返回结果。
 */
public class SdkActivity extends Activity {
    private WebView mWebView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are resolved by name at runtime through `ResUtil`, not through
        // generated `R` constants.
        setContentView(ResUtil.getResId(this, "layout", "lt_custom_webview"));
        mWebView = (WebView) findViewById(ResUtil.getResId(this, "id", ResId.id.webview));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain `WebViewClient` keeps link navigation inside this `WebView` instead of handing
        // it to another app.
        mWebView.setWebViewClient(new WebViewClient());
        findViewById(ResUtil.getResId(this, "id", ResId.id.custom_web_back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extras must be present, otherwise the next line throws.
        // `BaseService.openSDKActivity` always puts `url`, `objectName` and `userInfo`.
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        String userInfo = extras.getString("userInfo");
        // Empty or missing `userInfo` gives the bridge a null user.
        UserBean userBean = TextUtils.isEmpty(userInfo) ? null : new Gson().fromJson(userInfo, UserBean.class);
        try {
            // The class needs a public constructor with exactly these three parameter types.
            // Otherwise the error is only logged and the page still loads, without `jsObject`.
            Object bridge = Class.forName(extras.getString("objectName"))
                    .getConstructor(Activity.class, WebView.class, UserBean.class)
                    .newInstance(this, mWebView, userBean);
            mWebView.addJavascriptInterface(bridge, "jsObject");
        } catch (Exception e) {
            BaseUtil.logErrorMsg(ConstantUtil.TAG, "page object " + extras.getString("objectName") + ": " + e);
        }
        // A single static value, so the page opened most recently overwrites it.
        BaseObject.reloadUrl = url;
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back one history entry if possible and finishes only when the history is empty.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
