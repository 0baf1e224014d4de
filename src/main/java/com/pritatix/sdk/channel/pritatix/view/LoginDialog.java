/*
 * Builds the SDK's native login screens as CustomDialog fragments on the host activity: a home
 * page, a username/password login page, a customer-service phone page and a saved-account
 * dropdown. showHomePage and showLoginPage share mDialog, and each one dismisses the previous
 * dialog before adding its own; dismiss() closes whichever is current. Layouts and view ids are
 * looked up by name at run time, in portrait or landscape form according to mScreenOrientation.
 * Cancelling notifies the caller through the constructor's Handler. initConfig must run before a
 * page is shown for its guest option and phone number to apply.
 */
package com.pritatix.sdk.channel.pritatix.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.channel.pritatix.PritatixUserManager;
import com.pritatix.sdk.plug.PlugManager;
import com.pritatix.sdk.util.BaseConstantUtil;
import com.pritatix.sdk.util.ProgressUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.util.StringUtil;
import com.pritatix.sdk.view.CustomDialog;
import com.pritatix.sdk.view.DeleteableListAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog {
    private Activity mActivity;
    /**
     * Dropdown of saved accounts under the username field. It is reset to null each time the login
     * page is built, then created lazily by popupWindow.
     */
    private PopupWindow mPopupWindow;
    /**
     * The home or login dialog currently shown. The help dialog is kept separately and is not
     * tracked here.
     */
    private CustomDialog mDialog;
    /**
     * Receives the cancel message from cancleLoginCallback. It may be null, in which case
     * cancelling sends nothing.
     */
    private Handler mHandler;
    /** 测试版本代码 */
    private int testCount = 0;
    // 默认为竖屏
    private int mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
    // 支持游客
    private String isSupportGuestLogin = "1";
    /**
     * Shown on the help page until initConfig supplies gmPhoneNum.
     */
    private String mGmPhoneNum = "0000-0000000";

    public LoginDialog(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
        // 获取当前屏幕方向
        String screen_orientation = PropertiesUtil.getPropertiesValue("screenOrientation");
        if (!StringUtil.isEmpty(screen_orientation)) {
            // 1 means portrait. Any other number except 2 leads to the landscape layouts, since
            // later code compares only against 1. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            mScreenOrientation = Integer.valueOf(screen_orientation);
            // 配置为2时跟随当前屏幕方向
            if (mScreenOrientation == 2) {
                // Configuration reports 1 for portrait and 2 for landscape. On a landscape device
                // the value therefore stays 2 and the landscape layouts are used.
                mScreenOrientation = mActivity.getResources().getConfiguration().orientation;
            }
        }
    }

    public void initConfig(Map<String, Object> configMap) {
        // Values are turned into strings, so only a guestLogin of "0" or Integer 0 turns guest
        // login off. Boolean false becomes "false" and leaves it on. Missing keys keep the current
        // values, and configMap itself must not be null.
        if (configMap.get("guestLogin") != null) {
            isSupportGuestLogin = String.valueOf(configMap.get("guestLogin"));
        }
        if (configMap.get("gmPhoneNum") != null) {
            mGmPhoneNum = String.valueOf(configMap.get("gmPhoneNum"));
        }
    }

    public void setScreenOrientation(int screenOrientation) {
        // Affects only later show calls; an already shown dialog is not rebuilt.
        mScreenOrientation = screenOrientation;
    }

    // 检查输入信息
    private String checkLoginInfo(String username, String password) {
        // Returns the message for the first missing field, checking username before password, or
        // null when both are filled. The login button uses this to choose between a toast and a
        // login call.
        if (StringUtil.isEmpty(username)) {
            return ResUtil.getString(mActivity, "lt_input_username_msg");
        }

        if (StringUtil.isEmpty(password)) {
            return ResUtil.getString(mActivity, "lt_input_password_msg");
        }
        return null;
    }

    public void showLoginTip(String tip) {
        Toast toast = Toast.makeText(mActivity, tip, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showHomePage() {
        // The previous home or login dialog is closed before mDialog is replaced, so repeated
        // calls do not stack dialogs.
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }

        View homeView;
        Resources resources = mActivity.getResources();
        // Guest support and orientation each pick a variant, giving four layouts. For example,
        // guest on in landscape gives home_landscape, and guest off in portrait gives
        // home_portrait_v2.
        int home_id;
        //如果支持游客登录
        if (!"0".equals(isSupportGuestLogin)) {
            // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and Configuration.ORIENTATION_PORTRAIT are
            // both 1, so the value read in the constructor compares correctly here.
            if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                home_id = resources.getIdentifier("home_portrait",
                        "layout", mActivity.getPackageName());
            } else {
                home_id = resources.getIdentifier("home_landscape",
                        "layout", mActivity.getPackageName());
            }
        } else {
            if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                home_id = resources.getIdentifier("home_portrait_v2",
                        "layout", mActivity.getPackageName());
            } else {
                home_id = resources.getIdentifier("home_landscape_v2",
                        "layout", mActivity.getPackageName());
            }
        }

        homeView = View.inflate(mActivity, home_id, null);
        //使用android.app的Fragment
        FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
        mDialog = CustomDialog.newInstance(CustomDialog.DIALOG_TYPE_NORMAL);
        mDialog.setContentView(homeView);// 设置布局
        // Not cancelable, so the home page is closed through its buttons below.
        mDialog.setCancelable(false);
        transaction.add(mDialog, "homeDialog");
        //Activity已销毁，不提交
        if (ProgressUtil.isDestroyed(mActivity)) {
            // Returning here also skips binding every listener, while mDialog already holds the
            // new dialog that was never shown.
            return;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();

        // 获取控件
        int forget_id = resources.getIdentifier("forget_pwd", "id", mActivity.getPackageName());
        // Ids are resolved by name in the host package. The chosen layout must define each of
        // these names, because each view found is used without a null check.
        int registered_id = resources.getIdentifier("regiser", "id", mActivity.getPackageName());
        int registered_id_login = resources.getIdentifier("registered_login", "id", mActivity.getPackageName());
        int left_id = resources.getIdentifier("left", "id", mActivity.getPackageName());
        int ltclose_id = resources.getIdentifier("ltclose", "id", mActivity.getPackageName());
        LinearLayout forget_pwd = (LinearLayout) homeView
                .findViewById(forget_id);
        LinearLayout rigestLinearLayout = (LinearLayout) homeView
                .findViewById(registered_id);
        LinearLayout registeredLogin = (LinearLayout) homeView
                .findViewById(registered_id_login);

        ImageView left = (ImageView) homeView.findViewById(left_id);
        ImageView ltclose = (ImageView) homeView.findViewById(ltclose_id);
        // 注册账号
        rigestLinearLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PritatixSDK.getInstance().register(null);//这里传null就可以了
            }
        });
        // 忘记密码
        forget_pwd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PritatixSDK.getInstance().findPwd(null);
            }
        });
        // 已有账号登录
        registeredLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoginPage();
            }
        });
        // 游客登录
        if (!"0".equals(isSupportGuestLogin)) {
            // Looked up and bound only when guest login is on. Tapping it starts fast registration
            // and closes the home dialog.
            int visitor_id = resources.getIdentifier("visitor", "id", mActivity.getPackageName());
            LinearLayout visitorLayout = (LinearLayout) homeView
                    .findViewById(visitor_id);
            visitorLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PritatixSDK.getInstance().fastRegister(null);
                    if (mDialog != null) {
                        mDialog.dismissAllowingStateLoss();
                    }
                }
            });
        }

        // 返回上一层
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts a {"message":"cancel"} result into the activity's own intent and returns it
                // with REQUEST_CODE_NO_BACK. getIntent returns the same Intent both times, so the
                // extras travel with the result.
                Intent intent = mActivity.getIntent();
                Bundle bundle = new Bundle();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("message", "cancel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bundle.putString(BaseConstantUtil.RESULT, jsonObject.toString());
                intent.putExtras(bundle);
                //无操作
                mActivity.setResult(BaseConstantUtil.REQUEST_CODE_NO_BACK, mActivity.getIntent());
                if (mDialog != null) {
                    mDialog.dismissAllowingStateLoss();
                }
                // Besides the activity result, the caller's Handler also gets the cancel message.
                cancleLoginCallback();
            }
        });
        // 关闭
        ltclose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same cancel path as the back arrow: an activity result, the dismissal and the
                // Handler message.
                Intent intent = mActivity.getIntent();
                Bundle bundle = new Bundle();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("message", "cancel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bundle.putString(BaseConstantUtil.RESULT, jsonObject.toString());
                intent.putExtras(bundle);
                //无操作
                mActivity.setResult(BaseConstantUtil.REQUEST_CODE_NO_BACK, mActivity.getIntent());
                if (mDialog != null) {
                    mDialog.dismissAllowingStateLoss();
                }
                cancleLoginCallback();
            }
        });
    }

    public void showLoginPage() {
        // Replaces whichever dialog is current, for example the home page when its
        // existing-account button is tapped.
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }

        View loginView;
        // 传入获取到id对象
        Resources resources = mActivity.getResources();
        int login_id;
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            login_id = resources.getIdentifier("login_portrait", "layout", mActivity.getPackageName());
            loginView = View.inflate(mActivity, login_id, null);
        } else {
            login_id = resources.getIdentifier("login_landscape", "layout", mActivity.getPackageName());
            loginView = View.inflate(mActivity, login_id, null);
        }

        //使用android.app的Fragment
        FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
        mDialog = CustomDialog.newInstance(CustomDialog.DIALOG_TYPE_NORMAL);
        mDialog.setContentView(loginView);// 设置布局
        transaction.add(mDialog, "loginDialog");
        transaction.commitAllowingStateLoss();
        // 获取ids
        int username_id = 0;
        int password_id = 0;
        int login_submit_id = 0;
        int find_pwd_id = 0;
        int registers_id = 0;
        int findGm_id = 0;
        int push_id = 0;
        int image_person_id = 0;

        username_id = resources.getIdentifier("username", "id", mActivity.getPackageName());
        password_id = resources.getIdentifier("password", "id", mActivity.getPackageName());

        login_submit_id = resources.getIdentifier("login_submit_text", "id", mActivity.getPackageName());
        find_pwd_id = resources.getIdentifier("find_pwd", "id", mActivity.getPackageName());
        registers_id = resources.getIdentifier("registers", "id", mActivity.getPackageName());
        findGm_id = resources.getIdentifier("findGM", "id", mActivity.getPackageName());
        push_id = resources.getIdentifier("push", "id", mActivity.getPackageName());
        image_person_id = resources.getIdentifier("image_person", "id", mActivity.getPackageName());

        int left_id = 0;
        int ltclose_id = 0;

        // Back and close exist only in the portrait layout. In landscape their ids stay 0 and
        // their views stay null, and the listener binding below is skipped by the same test.
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            left_id = resources.getIdentifier("left", "id", mActivity.getPackageName());
            ltclose_id = resources.getIdentifier("ltclose", "id", mActivity.getPackageName());
        }

        // 不支持七鱼与aihelp时不显示客服入口
        if (!PlugManager.getInstance().isPlugSupport("Qiyukf") && !PlugManager.getInstance().isPlugSupport("Aihelp")) {
            // 隐藏客服入口
            int findGmLine_id = resources.getIdentifier("findGm_line", "id", mActivity.getPackageName());
            int findGmLayout_id = resources.getIdentifier("findGm_ly", "id", mActivity.getPackageName());
            View findGmLine = loginView.findViewById(findGmLine_id);
            LinearLayout findGmLayout = (LinearLayout) loginView.findViewById(findGmLayout_id);
            // Same test as AccountObject.isShowGm: the entry stays visible if either the Qiyukf or
            // the Aihelp plug is supported.
            findGmLine.setVisibility(View.GONE);
            findGmLayout.setVisibility(View.GONE);
        }
        //获取控件
        final EditText username = (EditText) loginView.findViewById(username_id);
        final EditText password = (EditText) loginView.findViewById(password_id);
        TextView login = (TextView) loginView.findViewById(login_submit_id);
        TextView find_pwd = (TextView) loginView.findViewById(find_pwd_id);
        TextView registers = (TextView) loginView.findViewById(registers_id);
        TextView findGm = (TextView) loginView.findViewById(findGm_id);
        ImageView push = (ImageView) loginView.findViewById(push_id);
        ImageView image_person = (ImageView) loginView.findViewById(image_person_id);

        ImageView left = null;
        ImageView ltclose = null;
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            left = (ImageView) loginView.findViewById(left_id);
            ltclose = (ImageView) loginView.findViewById(ltclose_id);
        }

        login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String usernameText = username.getText().toString();
                String passwordText = password.getText().toString();

                // Empty fields get a toast and no request. Otherwise the entered credentials go
                // straight to the user manager's login.
                String infoTip = checkLoginInfo(usernameText, passwordText);
                if (infoTip != null) {
                    showLoginTip(infoTip);
                } else {
                    PritatixUserManager.getInstance().login(mActivity, usernameText, passwordText);
                }
            }
        });

        find_pwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PritatixSDK.getInstance().findPwd(null);
            }
        });
        registers.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PritatixSDK.getInstance().register(null);
            }
        });
        findGm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PritatixSDK.getInstance().helper("", "", "", null);
            }
        });

        // 只有在竖屏版本才有退出功能
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 返回上一层
            left.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the home page, cancelling here sets no activity result. Only the
                    // dialog closes and the Handler is told.
                    if (mDialog != null) {
                        mDialog.dismissAllowingStateLoss();
                    }

                    cancleLoginCallback();

                }
            });
            // 关闭按钮
            ltclose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDialog != null) {
                        mDialog.dismissAllowingStateLoss();
                    }
                    cancleLoginCallback();

                }
            });
        }
        // 用户名输入框弹出窗口
        mPopupWindow = null;
        // Because mPopupWindow was just cleared, the first tap on a newly built login page creates
        // a fresh dropdown bound to this page's fields.
        push.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Later taps toggle the dropdown without rebuilding it. A showing dropdown is
                // dismissed and gives up focus, and a hidden one is shown again below the username
                // field.
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow.setFocusable(false);
                    } else {
                        mPopupWindow.showAsDropDown(username, 10, 0);
                    }
                } else {
                    popupWindow(username, password);
                }
            }
        });
        //连续点击10次显示版本号
        image_person.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts taps on the avatar. Taps one to nine do nothing; the tenth shows the
                // version and resets the count.
                testCount++;
                if (testCount >= 10) {
                    String version = PropertiesUtil.getPropertiesValue("hotfixVersion");
                    //补丁的版本号
                    SharedPreferences sp = mActivity.getSharedPreferences("PatchInfo", Context.MODE_PRIVATE);
                    String patchVersion = sp.getString("version", null);
                    if (patchVersion != null) {
                        // A stored patch version replaces the part after the last dot, so "1.2.3"
                        // with patch "7" becomes "1.2.7". With no dot, lastIndexOf gives -1, the
                        // prefix is empty and only the patch is shown.
                        String substring = version.substring(0, version.lastIndexOf(".") + 1);
                        version = substring + patchVersion;
                    }
                    Toast.makeText(mActivity,
                            "v" + version,
                            Toast.LENGTH_SHORT).show();
                    testCount = 0;
                }
            }
        });
    }

    public void showHelpPage() {
        // Opens the customer-service phone dialog on top of whatever is shown. It is held in a
        // local, not in mDialog, so dismiss() and the page switches leave it open.
        Resources resources = mActivity.getResources();
        View gmView;
        int layoutId = 0;
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            layoutId = resources.getIdentifier("gm_contact_portrait",
                    "layout", mActivity.getPackageName());
            gmView = View.inflate(mActivity.getApplicationContext(), layoutId, null);
        } else {
            layoutId = resources.getIdentifier("gm_contact_landscape",
                    "layout", mActivity.getPackageName());
            gmView = View.inflate(mActivity.getApplicationContext(), layoutId, null);
        }

        final int telNumId = resources.getIdentifier("telNum", "id", mActivity.getPackageName());
        int leftGmId = resources.getIdentifier("left_gm", "id", mActivity.getPackageName());

        TextView telNumView = (TextView) gmView.findViewById(telNumId);
        ImageView leftGmView = (ImageView) gmView.findViewById(leftGmId);
        // Shows mGmPhoneNum as currently set, either the default or the value from initConfig.
        telNumView.setText(mGmPhoneNum);

        //使用android.app的Fragment
        FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
        final CustomDialog telNumDialog = CustomDialog.newInstance(CustomDialog.DIALOG_TYPE_TEL);
        telNumDialog.setContentView(gmView);// 设置布局
        transaction.add(telNumDialog, "telDialog");
        transaction.commitAllowingStateLoss();
        // 返回上一层
        leftGmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes just this dialog; the page underneath stays.
                if (telNumDialog != null) {
                    telNumDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    public void dismiss() {
        // Closes only the current home or login dialog; the help dialog and the dropdown are left
        // as they are.
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    // 弹出窗口(显示用户列表)
    public void popupWindow(final EditText username, final EditText passworld) {
        // The history list is read once per dropdown, and item clicks index into this same list by
        // position.
        final List<String> list = PritatixUserManager.getInstance().getUserHistoryList(mActivity);
        Resources resources = mActivity.getResources();
        //加载悬浮窗口布局
        int popupwindow_id = resources.getIdentifier("popupwindow",
                "layout", mActivity.getPackageName());
        // 适配器需要的listview子项
        int user_list_id = resources.getIdentifier("user_list",
                "layout", mActivity.getPackageName());
        int user_name_id = resources.getIdentifier("user_name",
                "id", mActivity.getPackageName());
        //加载ListView
        int listView_id = resources.getIdentifier("listView1",
                "id", mActivity.getPackageName());
        View pop = LayoutInflater.from(mActivity).inflate(popupwindow_id, null);
        ListView mListView = (ListView) pop.findViewById(listView_id);
        //给ListView设置适配器
        DeleteableListAdapter adapter = new DeleteableListAdapter(mActivity, user_list_id, user_name_id, list);
        // Deleting removes the saved account through the user manager, after a confirmation
        // because setNeedConfirm is true.
        adapter.setDeleteListener(new DeleteableListAdapter.OnDeleteListener() {
            @Override
            public void delete(String str) {
                PritatixUserManager.getInstance().deleteByUsername(mActivity, str);
            }
        });
        adapter.setNeedConfirm(true);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Selecting an account fills in its stored password as well as the name, then
                // closes the dropdown.
                String name = list.get(position);
                String password = PritatixUserManager.getInstance().getPassword(mActivity, name);
                passworld.setText(password);
                username.setText(name);
                mPopupWindow.dismiss();
            }
        });
        // The width is the username field's current laid-out width and the height is a fixed 300
        // pixels. showAsDropDown shifts the dropdown 10 pixels right of the field's left edge.
        mPopupWindow = new PopupWindow(pop, username.getWidth(), 300);
        mPopupWindow.setFocusable(true);
        //设置为透明
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAsDropDown(username, 10, 0);

    }

    /**
     * 回调取消登录
     */
    public void cancleLoginCallback() {
        // Sends what 2 with status "2", isAuto false and a memo to the caller's Handler. With no
        // Handler the cancel goes unreported.
        if (mHandler != null) {
            Message loginMessage = mHandler.obtainMessage(2);
            Bundle loginBundle = new Bundle();
            loginBundle.putString("status", "2");
            loginBundle.putBoolean("isAuto", false);
            loginBundle.putString("memo", "登录取消");
            loginMessage.setData(loginBundle);
            mHandler.sendMessage(loginMessage);
        }
    }
}
