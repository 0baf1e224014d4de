/*
 * Contract for a channel-supplied payment: pay receives the channel name and the order map and
 * reports through IPayCallback, while the remaining methods receive the host Activity's result and
 * lifecycle events.
 */
package com.pritatix.sdk.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * 渠道自有支付：com.pritatix.sdk.pay.channelpay.ChannelpayService 实现，随渠道包提供
 */
public interface IChannelPayService {
    void pay(Activity activity, String channel, Map<String, Object> payInfo, IPayCallback callback);

    String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onRestart();

    void onStop();

    void onStart();

    void onDestroy();
}
