/*
 * Builds the native payment view. setPayWay parses the offered ways and the layout type, then
 * getPayView inflates the order fields, one radio item per way and a confirm button. The chosen
 * way lives in mSelectedWay, which a radio click sets or which defaults to the first way, and
 * confirm hands it to PritatixPay.sureOrder. setPayWay must run before getPayView, because the
 * items are built from mPayWays when the view is inflated.
 */
package com.pritatix.sdk.pay.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.pay.PritatixPay;
import com.pritatix.sdk.util.ResUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 原生支付页：订单信息、各支付方式的选项与确认支付按钮
 */
public class PayDialog {
    private final Activity mActivity;
    private final Map<String, Object> mPayInfo;
    private final boolean isLandscape;
    /**
     * Starts empty, so getPayView builds no items and confirm does nothing if setPayWay was never
     * called.
     */
    private String[] mPayWays = new String[0];
    private int mType;
    private String mSelectedWay;

    public PayDialog(Activity activity, Map<String, Object> payInfo, boolean isLandscape) {
        mActivity = activity;
        mPayInfo = payInfo;
        this.isLandscape = isLandscape;
    }

    /**
     * @param payWays 逗号分隔的支付方式，如 alipay,unionpay,wechatpay
     * @param type    1 竖屏，2 横屏（金元宝），3 横屏
     */
    public void setPayWay(String payWays, int type) {
        // Example: " a, ,b" gives [a, b], and a null string gives no ways.
        List<String> ways = new ArrayList<>();
        if (payWays != null) {
            for (String way : payWays.split(",")) {
                if (way.trim().length() > 0) {
                    ways.add(way.trim());
                }
            }
        }
        mPayWays = ways.toArray(new String[0]);
        mType = type;
    }

    public View getPayView(Activity activity) {
        View view = View.inflate(activity, ResUtil.getResId(activity, "layout", "pay_dialog"), null);
        setText(view, "pay_game", mPayInfo.get("gameName"));
        setText(view, "pay_area", mPayInfo.get("gameArea"));
        // A missing gameName, gameArea or productName shows as empty text, but money must be
        // numeric: 650 shows as 6.5 followed by the yuan text, while a missing value makes
        // parseDouble throw.
        setText(view, "pay_product", mPayInfo.get("productName"));
        // 金额以分为单位
        setText(view, "pay_money", Double.parseDouble(String.valueOf(mPayInfo.get("money"))) / 100d
                + ResUtil.getString(activity, "lt_yuan_text"));

        LinearLayout wayList = (LinearLayout) view.findViewById(ResUtil.getResId(activity, "id", "pay_way_list"));
        // Row direction follows isLandscape alone, while the item layout below follows mType, so
        // the two are set independently.
        wayList.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Only type 1 uses the portrait item; 2, 3 or any other value uses the landscape item.
        String itemLayout = mType == 1 ? "pay_way" : "pay_way_landscape";
        final List<RadioButton> buttons = new ArrayList<>();
        for (final String way : mPayWays) {
            View item = View.inflate(activity, ResUtil.getResId(activity, "layout", itemLayout), null);
            final RadioButton radio = (RadioButton) item.findViewById(ResUtil.getResId(activity, "id", ResId.id.radio_btn));
            String name = ResUtil.getString(activity, "lt_pay_way_" + way);
            // An empty label string falls back to the raw way code.
            radio.setText(name.length() > 0 ? name : way);
            radio.setTag(way);
            // The items are inflated separately and share no RadioGroup, so the click handler
            // checks its own button and unchecks all the others by hand.
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (RadioButton other : buttons) {
                        other.setChecked(other == radio);
                    }
                    mSelectedWay = way;
                }
            });
            buttons.add(radio);
            wayList.addView(item);
        }
        // The first way is preselected so confirm works without a click; with no ways, this call
        // selects nothing.
        if (!buttons.isEmpty()) {
            buttons.get(0).setChecked(true);
            mSelectedWay = mPayWays[0];
        }

        Button confirm = (Button) view.findViewById(ResUtil.getResId(activity, "id", "pay_confirm"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when no way was ever selected, and then the click is ignored.
                if (mSelectedWay != null) {
                    PritatixPay.getInstance().sureOrder(mActivity, mSelectedWay);
                }
            }
        });
        return view;
    }

    /**
     * Looks up the id through mActivity rather than the inflating activity, and shows null as
     * empty text.
     */
    private void setText(View view, String idName, Object value) {
        TextView textView = (TextView) view.findViewById(ResUtil.getResId(mActivity, "id", idName));
        textView.setText(value == null ? "" : String.valueOf(value));
    }
}
