/*
 * Cocos2d-x host activity that records itself in static holders, starts the engine view helper and
 * the SDK, and forwards lifecycle events, new intents, activity results and permission results to
 * the SDK; resume, pause and destroy also go to the ad helper.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主页面：启动引擎视图与SDK，并把生命周期交给SDK与广告
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Holds the most recently created instance and is never cleared here, so it still points at an
     * activity after that activity is destroyed.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mGLSurfaceView is read only after super.onCreate, and both static holders are filled
        // before initSDK runs.
        sContext = this;
        SysUtil.init_with_view(this, mGLSurfaceView);
        AAPC.activity = this;
        MPritatixSDK.getInstance().initSDK(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MPritatixSDK.getInstance().onResume();
        AdUtil.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MPritatixSDK.getInstance().onPause();
        AdUtil.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MPritatixSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MPritatixSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        // The SDK and the ad helper are torn down before super.onDestroy, while the activity is
        // still intact.
        MPritatixSDK.getInstance().onDestory();
        AdUtil.getInstance().onDestory();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MPritatixSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MPritatixSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPritatixSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
