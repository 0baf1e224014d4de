/*
 * Runs real-name face verification through RPSDK: init initializes the SDK with the activity, and
 * start checks the parameter, asks for a permission, then passes the parameter to RPSDK.start and
 * forwards its result code to the callable.
 */
package com.pritatix.sdk.plug;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;
import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.plug.base.ToolPlug;
import com.pritatix.sdk.util.BaseUtil;
import com.pritatix.sdk.util.ConstantUtil;
import com.pritatix.sdk.util.PermissionUtil;
import com.pritatix.sdk.util.ResUtil;

/**
 * 实名认证相关接口实现
 */

public class Auth extends ToolPlug {
    private Activity mActivity;

    @Override
    public void init(Activity activity) {
        super.init(activity);

        RPSDK.initialize(activity);
    }

    @Override
    public void start(final Activity activity, final Callable<Object> callable, final String param) {
        if (activity != null) {
            this.mActivity = activity;
        }

        // An empty or null param stops here and the callable gets the Integer 0, while the other
        // path delivers a String, so callers must handle both types.
        if (TextUtils.isEmpty(param)) {
            Toast.makeText(activity, "参数不能为空", Toast.LENGTH_SHORT).show();
            if (callable != null) {
                callable.call(0);
            }
            return;
        }

        // Within this method the callable is invoked only inside the granted callback below, which
        // is registered under request code 272.
        PermissionUtil.requestPermission(activity, 272, ResUtil.getString(activity, "lt_request_permission_msg"), new PermissionUtil.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // 调用接口进行人脸识别
                RPSDK.start(param, activity, new RPSDK.RPCompletedListener() {
                    @Override
                    public void onAuditResult(RPSDK.AUDIT audit, String code) {
                        BaseUtil.logDebugMsg(ConstantUtil.TAG, "调用人脸识别audit：" + audit + ",code：" + code);
                        // A null or empty result code is reported as an empty string, so the
                        // callable never receives null from this branch.
                        if (!TextUtils.isEmpty(code)) {
                            if (callable != null) {
                                callable.call(code);
                            }
                        } else {
                            if (callable != null) {
                                callable.call("");
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void close() {

    }
}
