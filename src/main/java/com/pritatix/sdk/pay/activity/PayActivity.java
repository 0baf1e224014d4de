/*
 * Hosts the SDK payment screen. onCreate locks the orientation to whichever side of the display is
 * longer. It then loads a remote recharge page in a WebView with a JavaScript bridge, or builds a
 * native PayDialog view. Payment results arrive through onActivityResult or a direct
 * showPayResultPage call, which swaps in a result layout and records mResultMsg. That field
 * decides what PritatixPay is told when the confirm button or the back key ends the screen, and
 * each lifecycle callback is forwarded to the PritatixPay singleton.
 */
package com.pritatix.sdk.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.pay.object.PayObject;
import com.pritatix.sdk.pay.view.PayDialog;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PreferencesUtil;
import com.pritatix.sdk.util.ProgressUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;

import java.util.Locale;
import java.util.Map;

/**
 * 支付页面
 */
public class PayActivity extends Activity {
    /**
     * Set once in onCreate from the display size, then reused by setScreenView to pick payment
     * ways and the content width.
     */
    private boolean isLandscape = false;
    private Map<String, Object> payInfo;
    private WebView mWebView;
    private LinearLayout loading_tip;
    /**
     * Null until a result page is shown. After that it holds "success" or the failure text, which
     * onKeyDown and the confirm button report to PritatixPay.
     */
    private String mResultMsg;
    /**
     * Bridge object exposed to page scripts as jsObject. It is created only in web mode, so it
     * stays null for the native page.
     */
    private PayObject mPayObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any setContentView call, because the window feature cannot be requested
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        Point sizePoint = new Point();
        display.getSize(sizePoint);
        // The longer side picks the orientation: a 1920x1080 display locks to sensor landscape,
        // while a square display falls through to portrait.
        if (sizePoint.x > sizePoint.y){
            //屏幕横方向
            isLandscape = true;
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // pageMode "web" selects the remote page; any other value, including a missing key,
        // selects the native view. payInfo must be non-null here, since get is called on it
        // directly.
        payInfo = PritatixPay.getInstance().getPayInfo();
        if ("web".equals(payInfo.get("pageMode"))){
            //加载web支付页面
            initWebView();
            String url = SdkConfigManager.getInstanse().getAccountUrl() + "/mobile/sdk/Recharge.html";

            // 可以在 js中调用此类， 方法必须是 　public　的 , java 方法供js调用
            mPayObject = new PayObject(PayActivity.this);
            // Registered before the first load. That URL is built from the account URL, so it
            // would also pass isAccountPage on later navigations.
            mWebView.addJavascriptInterface(mPayObject, "jsObject");//暴露给js的接口名称
            mWebView.loadUrl(url);

        }else {
            //加载native支付页面
            setScreenView(sizePoint);
        }

    }


    /**
     * 根据屏幕设置 显示视图
     *
     * @param sizePoint
     */
    private void setScreenView(Point sizePoint){

        // The configured payWays property is passed along with a selector: 1 for portrait, 2 for
        // landscape when isJys is true, and 3 for landscape otherwise, including when isJys is
        // missing.
        PayDialog payDialog = new PayDialog(this, payInfo, isLandscape);
        String payWays = PropertiesUtil.getPropertiesValue("payWays");
        if (isLandscape) {
            //横屏页面,根据是否有金元宝选择支付方式
            if (payInfo.get("isJys") != null && (boolean) payInfo.get("isJys")){
                payDialog.setPayWay(payWays, 2);
            }else {
                payDialog.setPayWay(payWays, 3);
            }
        }else {
            // 竖屏页面支付方式
            payDialog.setPayWay(payWays, 1);
        }
        setContentView(payDialog.getPayView(this));
        // Only landscape screens wider than 720 get a fixed content width of 80% of the screen,
        // never below 720. For example, x=1920 gives 1536, and x=800 gives 640, which is raised to
        // 720.
        if (isLandscape && sizePoint.x > 720){
            //横屏,并且屏幕宽度大于720，设置支付页面大小
            int w = (int)(sizePoint.x * 0.8);
            if (720 >= w){
                w = 720;
            }
            // The lookup needs the layout returned by payDialog.getPayView, so it must come after
            // setContentView.
            LinearLayout pay_content = (LinearLayout) findViewById(ResUtil.getResId(this,"id", "pay_content"));
            ViewGroup.LayoutParams layoutParams = pay_content.getLayoutParams();
            layoutParams.width = w;
            pay_content.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化Webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){

        // Resource ids are looked up by name, so the pay_web layout and its loading_tip and
        // webview ids must exist in the host package.
        Resources resources = getResources();
        setContentView(resources.getIdentifier("pay_web", "layout", getPackageName()));
        int loading_tip_id=resources.getIdentifier("loading_tip", "id", getPackageName());
        int webview_id=resources.getIdentifier("webview", "id", getPackageName());

        loading_tip = (LinearLayout) findViewById(loading_tip_id);
        mWebView = (WebView) findViewById(webview_id);
        final WebSettings webSettings = mWebView.getSettings();
        //    设置webView 需要js支持
        webSettings.setJavaScriptEnabled(true);
        //关闭webView中缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //设置webView不支持缩放
        webSettings.setSupportZoom(false);
        //隐藏原生缩放工具
        webSettings.setDisplayZoomControls(false);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading indicator as soon as any page finishes loading.
                loading_tip.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error ends the payment: the user sees a toast, PritatixPay gets a
                // failure with the same text, and the activity closes.
                super.onReceivedError(view, errorCode, description, failingUrl);
                loading_tip.setVisibility(View.GONE);
                String failMsg = ResUtil.getString(PayActivity.this,"lt_load_page_fail_msg");
                Toast.makeText(PayActivity.this,failMsg,Toast.LENGTH_LONG).show();
                PritatixPay.getInstance().payFailNotify(failMsg);
                finish();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //处理网页加载失败时
                loading_tip.setVisibility(View.GONE);
                // Cancelling refuses the page on certificate errors. Unlike onReceivedError, the
                // activity stays open and no failure is reported.
                handler.cancel();       //证书错误时取消加载
                Toast.makeText(PayActivity.this, ResUtil.getString(PayActivity.this, "lt_analyze_page_fail_msg"),Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loading_tip.setVisibility(View.GONE);
                // Checked again on every navigation, so pages outside the account server's scheme,
                // host and port lose access to jsObject before they load.
                if (mPayObject != null) {
                    // js接口只对账号服务域名下的页面开放
                    if (isAccountPage(url)) {
                        view.addJavascriptInterface(mPayObject, "jsObject");
                    } else {
                        view.removeJavascriptInterface("jsObject");
                    }
                }
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                BaseUtil.logDebugMsg(ConstantUtil.TAG,"mWebView WebChromeClient" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);

    }

    /**
     * Matches scheme and host without regard to case and requires equal ports. Uri.getPort returns
     * -1 when no port is written, so an explicit 443 does not match a URL that omits it. A base
     * URL with no scheme or host never matches.
     */
    private boolean isAccountPage(String url) {
        Uri base = Uri.parse(SdkConfigManager.getInstanse().getAccountUrl());
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Builds the WebView on first call; doing so replaces whatever content view is showing with
     * the pay_web layout.
     */
    public WebView getWebView(){
        if (mWebView == null){
            initWebView();
        }
        return mWebView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PritatixPay turns the activity result into a message. Null means there is nothing to
        // show, and the literal "success" is swapped for the localized success text.
        String result = PritatixPay.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if (result == null){
            return;
        }
        boolean bSuccess = false;
        if ("success".equals(result)){
            result = ResUtil.getString(this, "lt_pay_success_msg");
            bSuccess = true;
        }
        showPayResultPage(bSuccess, result);
    }

    /**
     * 显示支付结果页面
     *
     * @param success
     * @param msg
     */
    public void showPayResultPage(final boolean success, String msg){
        // Dismisses any pending payment progress tip before the result layout replaces the screen.
        ProgressUtil.dismissPayTip();
        setContentView(ResUtil.getResId(this, "layout", "pay_result"));
        ImageView imgIcon = (ImageView) findViewById(ResUtil.getResId(this, "id", "result_icon"));
        if (success){
            // Stores the marker rather than msg, so onKeyDown can tell success apart from a
            // failure message.
            mResultMsg = "success";
            imgIcon.setImageResource(ResUtil.getResId(this,"drawable","success_icon"));
        }else {
            mResultMsg = msg;
            imgIcon.setImageResource(ResUtil.getResId(this,"drawable","fail_icon"));
        }

        TextView tvResult = (TextView) findViewById(ResUtil.getResId(this, "id", "result_text"));
        tvResult.setText(msg);

        Button btnConfirm = (Button) findViewById(ResUtil.getResId(this, "id", "confirm_result"));
        // Confirm reports the outcome to PritatixPay and closes the activity.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (success){
                    PritatixPay.getInstance().paySuccessNotify();
                }else {
                    PritatixPay.getInstance().payFailNotify(mResultMsg);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports the outcome before the default handling runs. With no result page shown
        // yet, it counts as a cancel and sends the cancel message.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (mResultMsg == null){
                PritatixPay.getInstance().payFailNotify(ResUtil.getString(this,"lt_pay_cancel_msg"));
            }else if ("success".equals(mResultMsg)){
                PritatixPay.getInstance().paySuccessNotify();
            }else {
                PritatixPay.getInstance().payFailNotify(mResultMsg);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the language saved under preConfig/language; an empty or missing value leaves
        // the locale unchanged.
        super.onConfigurationChanged(newConfig);

        String language = PreferencesUtil.getPreferences(this, "preConfig", "language");
        if (!TextUtils.isEmpty(language)){
            Locale locale = new Locale(language);
            PhoneUtil.setLanguage(this, locale);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle callbacks from here on are passed to PritatixPay.
        PritatixPay.getInstance().onResume();
    }

    @Override
    public void onPause() {
        PritatixPay.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        PritatixPay.getInstance().onRestart();
    }

    @Override
    public void onStop() {
        PritatixPay.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        PritatixPay.getInstance().onStart();
    }

    @Override
    public void onDestroy() {
        PritatixPay.getInstance().onDestroy();
        // mWebView is null in native mode, so it is destroyed only when the web page was built.
        if (mWebView != null){
            mWebView.destroy();
        }

        super.onDestroy();

    }
}
