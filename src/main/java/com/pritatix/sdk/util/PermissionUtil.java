/*
 * Guards SDK work behind two runtime permissions. requestPermission runs the grant at once when
 * nothing is missing; otherwise it keeps the grant and the request code in static fields and asks
 * the system, optionally after a reminder dialog. The host Activity must forward its permission
 * result to onRequestPermissionsResult, which runs the kept grant once.
 */
package com.pritatix.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pritatix.sdk.callback.Callable;
import com.pritatix.sdk.view.PermissionRemindDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK所需的存储与设备状态权限：已有时立即放行，否则向系统申请，申请结果返回后放行
 */
public class PermissionUtil {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Only one request waits at a time: a newer request replaces both the grant and its code.
     */
    private static PermissionGrant mGrant;
    private static int mRequestCode;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, String reason, PermissionGrant grant) {
        requestPermission(activity, requestCode, reason, grant, 0);
    }

    /**
     * @param remind 为 1 时先用提示框列出缺少的权限，点下一步再向系统申请
     */
    public static void requestPermission(final Activity activity, final int requestCode, String reason,
                                         PermissionGrant grant, int remind) {
        final List<String> missing = new ArrayList<>();
        // Before Android 6.0, permissions are granted at install, so nothing is counted as
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // Runs synchronously, before requestPermission returns.
            grant.onPermissionGranted(requestCode);
            return;
        }
        // reason is only logged here, not shown.
        BaseUtil.logDebugMsg(ConstantUtil.TAG, reason);
        mGrant = grant;
        mRequestCode = requestCode;
        final String[] permissions = missing.toArray(new String[0]);
        if (remind == 1) {
            new PermissionRemindDialog().show(activity, permissions, new Callable() {
                @Override
                public void call(Object result) {
                    activity.requestPermissions(permissions, requestCode);
                }
            });
        } else {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 系统申请结果：无论是否授予都继续等待中的操作，缺少权限时SDK按取不到设备信息处理
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A mismatched code, or no pending grant, is ignored.
        if (mGrant != null && requestCode == mRequestCode) {
            PermissionGrant grant = mGrant;
            // The field is cleared before the call, so a new request made inside the grant is
            // kept.
            mGrant = null;
            grant.onPermissionGranted(requestCode);
        }
    }
}
