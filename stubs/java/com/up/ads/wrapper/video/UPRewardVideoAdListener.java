/*
 * Stand-in for UP's ad SDK (not served by any registry; an ad service, not rebuilt): it shows
 * no ad. A load succeeds once the SDK is initialised, and showing an ad calls the listener in the
 * order a watched ad does.
 */
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdDisplayed();

    void onVideoAdClosed();

    void onVideoAdReward();

    void onVideoAdDontReward(String errorMsg);

    void onVideoAdClicked();
}
