/*
 * Stand-in for UP's ad SDK (not served by any registry; an ad service, not rebuilt): it shows
 * no ad. A load succeeds once the SDK is initialised, and showing an ad calls the listener in the
 * order a watched ad does.
 */
package com.up.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

public class UPRewardVideoAd {
    private static UPRewardVideoAd sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UPRewardVideoAdListener mListener;
    private boolean isReady;

    /** Null until the SDK is initialised. */
    public static UPRewardVideoAd getInstance(Context context) {
        if (UPAdsSdk.getContext() == null) {
            return null;
        }
        if (sInstance == null) {
            sInstance = new UPRewardVideoAd();
        }
        return sInstance;
    }

    /**
     * Never calls onLoadFailed, whereas UP's SDK does when no ad is filled.
     */
    public void load(final UPRewardVideoLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isReady = true;
                callback.onLoadSuccessed();
            }
        });
    }

    public boolean isReady() {
        return isReady;
    }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) {
        mListener = listener;
    }

    /** Plays nothing: displayed, rewarded, closed; a slot-less or not-ready show is not rewarded. */
    public void show(final String slotId) {
        final UPRewardVideoAdListener listener = mListener;
        final boolean ready = isReady;
        isReady = false;
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready || TextUtils.isEmpty(slotId)) {
                    listener.onVideoAdDontReward("no ad ready for slot " + slotId);
                    listener.onVideoAdClosed();
                    return;
                }
                listener.onVideoAdDisplayed();
                listener.onVideoAdReward();
                listener.onVideoAdClosed();
            }
        });
    }

    public void destroy() {
        isReady = false;
        mListener = null;
    }
}
