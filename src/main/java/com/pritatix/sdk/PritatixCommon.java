/*
 * Receives the SDK config result and acts on it on the UI thread. Result 1 initializes PlugManager
 * and notifies observers, result 2 shows a blocking dialog that kills the process on confirm, and
 * other results do nothing. initSDk must run first, since it stores the activity that the config
 * handling and savePreConfig use. savePreConfig runs right after the config request is issued. The
 * callback methods forward their param to the matching PlugManager action, while quit and cancel
 * do nothing.
 */
package com.pritatix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bun.miitmdid.core.JLibrary;
import com.pritatix.sdk.callback.CallBackService;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.plug.PlugManager;
import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PreferencesUtil;
import com.pritatix.sdk.util.ResUtil;

import java.util.Observable;

public class PritatixCommon extends Observable implements CallBackService {
    /**
     * Null until initSDk runs; onConfigSDK and savePreConfig dereference it.
     */
    private Activity mActivity;

    public PritatixCommon() {
    }

    public void initSDk(Activity activity) {
        mActivity = activity;
        JLibrary.InitEntry(activity);
        SdkConfigManager.getInstanse().initConfig(activity, new Callable<Integer>() {
            @Override
            public void call(final Integer result) {
                onConfigSDK(result);
            }
        });
        savePreConfig();
    }

    public void onConfigSDK(final int result) {
        // Posting to the UI thread lets the dialog be built and shown from whatever thread
        // delivers the result.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == 1) {
                    PlugManager.getInstance().init(mActivity);
                    // notifyObservers only informs observers when the changed flag is set, so
                    // setChanged must come first.
                    setChanged();
                    notifyObservers();
                } else if (result == 2) {
                    // The dialog is not cancelable, so confirming it, which ends the process, is
                    // the only way out.
                    new AlertDialog.Builder(mActivity).setTitle(ResUtil.getString(mActivity, "lt_package_abnormal_text"))
                            .setMessage(ResUtil.getString(mActivity, "lt_package_abnormal_msg"))
                            .setCancelable(false).setPositiveButton(ResUtil.getString(mActivity, "lt_confirm_text"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).show();
                }
            }
        });
    }

    public void savePreConfig() {
        PreferencesUtil.savePreferences(mActivity, "preConfig", "language", PhoneUtil.getLanguage(mActivity));
    }

    @Override
    public void registerCallBack(String param, IPritaTixCallback callback) {
        PlugManager.getInstance().register(param);
    }

    @Override
    public void loginCallBack(String param, IPritaTixCallback callback) {
        PlugManager.getInstance().login(param);
    }

    @Override
    public void payCallBack(String param, IPritaTixCallback callback) {
        PlugManager.getInstance().pay(param);
    }

    @Override
    public void logoutCallBack(String param, IPritaTixCallback callback) {
        PlugManager.getInstance().logout(param);
    }

    @Override
    public void quitCallBack(String param, IPritaTixCallback callback) {
    }

    @Override
    public void cancelCallBack(String param, IPritaTixCallback callback) {
    }

}
