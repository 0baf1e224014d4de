/*
 * Shows a non-focusable bar at the top of the screen that greets the user by name and can add a
 * second line of tip text. The bar slides in, slides back out, and then dismisses itself. The
 * constructor fixes the window size from screen metrics and whether a tip is present.
 * show(userName) inflates the layout, sets the text and shows the dialog. onStart applies the size
 * and attaches the animation. A one-shot pre-draw listener then sizes the text to the laid-out
 * height and shrinks it if the line would overflow the bar width.
 */
package com.pritatix.sdk.channel.pritatix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.pritatix.sdk.util.PhoneUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;
import com.pritatix.sdk.util.StringUtil;

/**
 * 显示欢迎信息的顶部提示条
 */
public class WelcomeBar extends Dialog {

    private Activity mActivity;
    private View mWelcomeView;
    private TextView mTextView;
    private int mScreenOrientation;
    private int mWidth;
    private int mHeight;
    /**
     * When non-empty, the bar is taller, multi-line and uses smaller text, and this tip is
     * appended on its own line after text sizing.
     */
    private String mDestroyTip;

    public WelcomeBar(Activity activity, int style, String destroyTip) {
        super(activity, style);
        this.mActivity = activity;
        this.mDestroyTip = destroyTip;
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        // The bar takes no key input focus, so the activity underneath keeps it while the greeting
        // plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setGravity(Gravity.TOP);

        // The screenOrientation property must hold an integer, or parseInt throws. The value 2
        // means following the activity's current configuration orientation instead of a fixed one.
        mScreenOrientation = Integer.parseInt(PropertiesUtil.getPropertiesValue("screenOrientation"));
        if (mScreenOrientation == 2) {
            mScreenOrientation = mActivity.getResources().getConfiguration().orientation;
        }

        // In portrait on screens that need notch fitting, the window is moved down by the status
        // bar height so the bar sits below it.
        if (mScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //设置竖屏状态下适配状态栏的y坐标
            if (PhoneUtil.needFitNotchInScreen(mActivity)) {

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.x = 0;
                layoutParams.y = PhoneUtil.getStatusBarHeight(mActivity);
                window.setAttributes(layoutParams);
            }
        }

        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is always the full screen width, and height is a share of screen height. For
        // example, landscape at 1080 px tall gives 129 px without a tip or 194 px with one.
        // Portrait at 2340 px gives 140 or 187 px.
        if (metrics.widthPixels > metrics.heightPixels) {
            if (StringUtil.isEmpty(mDestroyTip)) {
                mHeight = (int) (metrics.heightPixels * 0.12);
            } else {
                mHeight = (int) (metrics.heightPixels * 0.18);
            }
            mWidth = metrics.widthPixels;
        } else {
            if (StringUtil.isEmpty(mDestroyTip)) {
                mHeight = (int) (metrics.heightPixels * 0.06);
            } else {
                mHeight = (int) (metrics.heightPixels * 0.08);
            }
            mWidth = metrics.widthPixels;
        }

        applyCompat();
    }

    /**
     * 显示欢迎条
     *
     * @param userName,欢迎用户的名字
     */
    public void show(String userName) {

        int weLayoutID = ResUtil.getResId(mActivity, "layout", "welcomebar");
        mWelcomeView = View.inflate(mActivity, weLayoutID, null);

        int textID = ResUtil.getResId(mActivity, "id", "welcome_text");
        mTextView = (TextView) mWelcomeView.findViewById(textID);

        // Names over 20 characters are masked to their first 8 and last 8 characters around four
        // asterisks. For example, "abcdefghijklmnopqrstuvwx" (24 chars) becomes
        // "abcdefgh****qrstuvwx".
        if (userName.length() > 20) {
            userName = userName.replaceAll("(.{8}).*(.{8})", "$1****$2");
        }
        // The lt_welcome_msg resource carries the placeholder XXX, which is replaced by the name.
        String welcome = ResUtil.getString(mActivity, "lt_welcome_msg").replace("XXX", userName);
        if (!StringUtil.isEmpty(mDestroyTip)) {
            mTextView.setSingleLine(false);
        } else {
            mTextView.setSingleLine(true);
        }
        mTextView.setText(welcome);

        setContentView(mWelcomeView);
        // The sizing listener is registered before show() so it runs on the first draw, once the
        // TextView has a real height and width.
        adjustTextSize();
        show();
    }

    /**
     * 适配过长的用户名
     **/
    private void adjustTextSize() {
        mTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs only once; otherwise the relayout
                // caused by setTextSize would trigger it again.
                mTextView.getViewTreeObserver().removeOnPreDrawListener(this);

                // Text size is half the TextView height in pixels, cut to 0.6 of that with a tip.
                // A 100 px tall view gives 50 px, or 30 px with a tip.
                float size = (int) (mTextView.getHeight() * 0.5f);
                if (!StringUtil.isEmpty(mDestroyTip)) {
                    size = (int) (size * 0.6f);
                }
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

                int textWidth = mTextView.getWidth();
                String text = mTextView.getText().toString();
                float textLength = mTextView.getPaint().measureText(text);
                int panelID = ResUtil.getResId(mActivity, "id", "content_panel");
                View panel = mWelcomeView.findViewById(panelID);
                // The panel width minus the TextView width is the room taken by the rest of the
                // panel. If that plus the measured text width exceeds the bar width, size is
                // scaled by available over needed. With mWidth 1080, panel 1080, textWidth 900 and
                // textLength 1200, 180 + 1200 > 1080, so size is multiplied by 900 / 1200 = 0.75.
                if (panel.getWidth() - textWidth + textLength > mWidth) {
                    size = (int) (size * (mWidth + textWidth - panel.getWidth()) / textLength);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }

                // The tip is appended only after measuring, so only the greeting line decides the
                // shrink.
                if (!StringUtil.isEmpty(mDestroyTip)) {
                    mTextView.setText(text + "\n" + mDestroyTip);
                }
                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    /**
     * 关闭
     * 内部使用，请勿调用
     */
    private void close() {
        // Called only from the animation end listener, to remove the bar once it has slid back
        // out.
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The size computed in the constructor is applied here, after the dialog's window is set
        // up for showing.
        getWindow().setLayout(mWidth, mHeight);
        mWelcomeView.setAnimation(getAnimation());
    }

    /**
     * 获取动画
     */
    private Animation getAnimation() {
        // The start offset is the negated window layout width, which onStart set to mWidth. The
        // bar therefore starts that many pixels above its resting place.
        int height = -getWindow().getAttributes().width;
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        // One repeat in reverse mode makes the bar slide in over 2000 ms and then back out over
        // another 2000 ms. onAnimationEnd fires after about 4 s and closes the dialog.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(2000);
        animation.setInterpolator(new DecelerateInterpolator(3));
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                close();
            }
        });

        return animation;
    }

    /**
     * 应用相关平台的设置
     */
    private void applyCompat() {
        // On KitKat and later the bar's window is made fullscreen. Older versions keep the default
        // window flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
