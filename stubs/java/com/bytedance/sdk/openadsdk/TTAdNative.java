/*
 * Stand-in for ByteDance's ad SDK (not served by any registry; an ad service, not rebuilt):
 * it shows no ad. Loads answer through the listener, and showing an ad calls the interaction
 * listener in the order a watched ad does.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    private final String mAppId;

    TTAdNative(String appId) {
        mAppId = appId;
    }

    /** Answers on the main thread: an error without an app id or slot, else the ad, then cached. */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(adSlot.codeId)) {
                    listener.onError(40006, "no app id or slot id");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
