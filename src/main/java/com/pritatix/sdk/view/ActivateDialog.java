/*
 * Shows an activation-code dialog and sends the entered code to the server. showActivatePage adds
 * a new CustomScaleDialog fragment, and its view callback wires the submit and close buttons.
 * Submit passes a non-empty code to doSdkActivate, which builds a request UserBean from mUserBean
 * and runs ActivateTask. On success the task writes the returned cookie into mUserBean, reports
 * the login to PritatixSDK and closes the dialog. setUserBean supplies the account fields; without
 * it an empty UserBean is used.
 */
package com.pritatix.sdk.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkConfigManager;
import com.pritatix.sdk.bean.HttpReturnBean;
import com.pritatix.sdk.bean.UserBean;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.util.BaseConstantUtil;
import com.pritatix.sdk.util.CookieUtil;
import com.pritatix.sdk.util.HttpUtil;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.util.StringUtil;

public class ActivateDialog {

    private UserBean mUserBean;
    private Activity mActivity;
    private CustomScaleDialog mDialog;
    private String sid;
    private IPritaTixCallback mCallback;// 激活回调

    private static ActivateTask activateTask;

    public ActivateDialog(Activity activity, IPritaTixCallback callback) {
        mActivity = activity;
        mCallback = callback;
        // Registers the default activation path only when none is configured, so a path set
        // beforehand is kept.
        if (SdkConfigManager.getInstanse().getUrlApi("activate") == null) {
            SdkConfigManager.getInstanse().setUrlApi("activate", "/terrace/game_service/activateGame.do");
        }
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }

    public void showActivatePage() {
        // Dismisses the dialog from an earlier call first, so repeated calls on this instance
        // don't stack dialogs.
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }
        mDialog = CustomScaleDialog.newInstance(mActivity, CustomScaleDialog.DIALOG_TYPE_NORMAL);
        mDialog.setContentView(ResId.layout.lt_activate_dialog, true);

        mDialog.setOnCreateViewListener(new CustomScaleDialog.IOnCreateViewListener() {
            @Override
            public void setViewAction(View v, int pageIndex) {
                initActivatePageViewAction(v, pageIndex);
            }
        });
        FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
        ft.add(mDialog, "activateDialog");
        // Committing with state loss allowed avoids the exception a plain commit throws once the
        // activity has saved its state.
        ft.commitAllowingStateLoss();
    }

    // 激活页面设置相关业务动作
    public void initActivatePageViewAction(View v, int pageIndex) {
        // Widget ids are resolved from resource names at run time through ResUtil.
        int editResId = ResUtil.getResId(mActivity, "id", ResId.id.lt_activate_edit);
        int submitResId = ResUtil.getResId(mActivity, "id", ResId.id.lt_common_submit);
        int closeResId = ResUtil.getResId(mActivity, "id", ResId.id.lt_common_close);

        final EditText activate = (EditText) v.findViewById(editResId);
        TextView submit = (TextView) v.findViewById(submitResId);
        ImageView close = (ImageView) v.findViewById(closeResId);

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String strActivate = activate.getText().toString();
                // An empty code only shows a hint toast; no request is sent.
                if (StringUtil.isEmpty(strActivate)) {
                    Toast.makeText(mActivity, ResUtil.getString(mActivity, ResId.string.lt_input_activate_msg),
                            Toast.LENGTH_SHORT).show();
                } else {
                    doSdkActivate(strActivate);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    public void doSdkActivate(String activate) {
        // A missing bean is replaced by an empty one, so the request fields and onPostExecute
        // never see a null mUserBean.
        if (mUserBean == null) {
            mUserBean = new UserBean();
        }
        // cookie生成
        sid = mUserBean.getSid();
        // The cookie is keyed on the session id, and falls back to the user id when the sid is
        // empty.
        if (StringUtil.isEmpty(sid)) {
            sid = mUserBean.getUserId();
        }
        String cookie = CookieUtil.encryptMobileCookie(sid, "pritatix");
        // A separate request bean carries the cookie, the code as key and the target URL, and
        // mUserBean stays unchanged until the server answers.
        UserBean user = new UserBean();
        user.setCookie(cookie);
        user.setKey(activate);
        user.setUsername(mUserBean.getUsername());
        user.setSid(sid);
        user.setGame(mUserBean.getGame());
        user.setChannelNo(mUserBean.getChannelNo());
        // 激活接口
        String url = SdkConfigManager.getInstanse().getKernelUrl()
                + SdkConfigManager.getInstanse().getUrlApi("activate");
        user.setUrl(url);
        user.setChannelNo(mUserBean.getChannelNo());
        // Each submit starts a new task, and its result handler runs on the main thread.
        activateTask = new ActivateTask();
        activateTask.execute(new UserBean[]{user});
    }

    private class ActivateTask extends AsyncTask<UserBean, Integer, HttpReturnBean> {

        @Override
        protected HttpReturnBean doInBackground(UserBean... users) {
            String url = users[0].getUrl();
            // The request body is the bean's toString output, sent with a timeout value of 5000; a
            // null return is reported below as a network failure.
            return HttpUtil.httpPostJson(HttpReturnBean.class, url, users[0].toString(), 5000);
        }

        @Override
        protected void onPostExecute(HttpReturnBean result) {
            if (result == null) {
                Toast.makeText(mActivity, ResUtil.getString(mActivity, ResId.string.lt_network_abnormal_msg),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the server's cookie becomes both the cookie and the token of mUserBean
            // before the serialized bean goes to loginNotify. Any other status shows the server's
            // message and leaves the dialog open for another try.
            if (BaseConstantUtil.HTTP_RESULT_SUC.equals(result.getStatus())) {
                mUserBean.setStatus(BaseConstantUtil.STATUS_SUCCESS);
                // cookie赋值为http请求返回值
                mUserBean.setCookie(result.getCookie());
                mUserBean.setToken(result.getCookie());
                PritatixSDK.getInstance().loginNotify(mUserBean.objToStr());
                dismiss();
            } else {
                Toast.makeText(mActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
