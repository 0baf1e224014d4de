/*
 * Button that links or unlinks a channel through PritatixSDK and shows the link state by its
 * background color. A click calls connect while disconnected and disconnect otherwise, handing
 * over mCallback. The SDK's reply status then updates the stored state and the color.
 */
package com.pritatix.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.callback.Callable;

/**
 * 切换与绑定按钮
 * */
public abstract class ChannelButton extends Button {

    public static final int DISCONNECT_STATUS = 0;
    public static final int SWITCH_CONNECT_STATUS = 1;
    public static final int BIND_CONNECT_STATUS = 2;

    /**
     * Passed to the SDK on every click; this class never assigns it and leaves that to subclasses.
     */
    protected String mChannelName;// 渠道名称
    private int mStatus = DISCONNECT_STATUS;// 默认未链接

    private int mConnectColor = Color.BLUE;// 链接后背景颜色
    private int mDisconnectColor = Color.LTGRAY;// 解除链接后背景颜色

    public ChannelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(mDisconnectColor);
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mStatus == DISCONNECT_STATUS) {
                    PritatixSDK.getInstance().connect(mChannelName, mCallback);
                } else {
                    PritatixSDK.getInstance().disconnect(mChannelName, mCallback);
                }
            }
        });
    }

    /**
     * 渠道链接动作
     */
    public void connect(int status) {
        mStatus = status;
        setBackgroundColor(mConnectColor);
    }

    /**
     * 渠道取消链接
     */
    public void disconnect() {
        mStatus = DISCONNECT_STATUS;
        setBackgroundColor(mDisconnectColor);
    }

    /**
     * 渠道链接回调
     */
    private Callable<Integer> mCallback = new Callable<Integer>() {

        @Override
        public void call(Integer status) {
            // Both link kinds count as connected and keep their own status value; values other
            // than the three constants are ignored.
            if (status == SWITCH_CONNECT_STATUS || status == BIND_CONNECT_STATUS) {
                connect(status);
            } else if (status == DISCONNECT_STATUS) {
                disconnect();
            }
        }
    };

    /**
     * 设置链接后背景
     */
    public void setConnectBackgroundColor(int color) {
        // Takes effect at the next connect; the current background is not repainted.
        mConnectColor = color;
    }

    /**
     * 设置解除链接后背景
     */
    public void setDisconnectBackgroundColor(int color) {
        mDisconnectColor = color;
        // Repaints right away, whatever the current status.
        setBackgroundColor(mDisconnectColor);
    }
}
