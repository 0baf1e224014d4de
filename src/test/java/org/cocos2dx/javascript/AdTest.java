/*
 * Drives the game shell's ad features through ChannelSDK.callCommonPlatform with JSON commands and
 * reads back the statuses the script side received. One command sets the user and ad slot ids,
 * another shows a reward video of a given type, and SysUtil.isVideoAdLoaded answers 1 or 0 for a
 * type. The main looper is idled after each step so posted work runs before the next check.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.up.ads.UPRewardVideoAd;
import com.up.ads.sdkversion.SdkVersionChecker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** The statuses the script got for ad shows, in order. */
    private static List<Integer> adStatuses() throws Exception {
        // Runs posted work first so every answer has reached ShellSupport.
        ShadowLooper.idleMainLooper();
        List<Integer> statuses = new ArrayList<>();
        for (String line : ShellSupport.received()) {
            // Each line is split into at most three parts on spaces, and the third part, the rest
            // of the line, is parsed as JSON, so spaces inside the JSON do no harm.
            JSONObject obj = new JSONObject(line.split(" ", 3)[2]);
            // Only answers to the show command are kept; consecutive calls in the test return only
            // the statuses that arrived since the previous call.
            if (obj.optInt("action") == 140100) {
                statuses.add(obj.getInt("status"));
            }
        }
        return statuses;
    }

    private static int loaded(int type) {
        // The check itself can start a load, so the looper is idled before the next check; this is
        // why type 2 answers 0 and then 1.
        int answer = SysUtil.isVideoAdLoaded(type);
        ShadowLooper.idleMainLooper();
        return answer;
    }

    @Test
    public void rewardVideosLoadShowAndAward() throws Exception {
        ShellSupport.start();
        ChannelSDK.callCommonPlatform("{\"action\":900300,\"userId\":\"u1\",\"wmAppId\":\"5001\",\"wmSlotId\":\"9001\",\"upSlotId\":\"up-1\"}");
        ShadowLooper.idleMainLooper();
        // Types 3 and 1 are ready on the first check, type 2 only on the second, and the unknown
        // type 9 never.
        assertEquals(1, loaded(3));
        assertEquals(0, loaded(2));
        assertEquals(1, loaded(2));
        assertEquals(1, loaded(1));
        assertEquals(0, loaded(9));

        // a TT ad is shown once: a second show before the next load fails
        ChannelSDK.callCommonPlatform("{\"action\":140100,\"type\":2}");
        ChannelSDK.callCommonPlatform("{\"action\":140100,\"type\":2}");
        // Together, the two type 2 shows leave the statuses 3, 2 and 0.
        assertEquals(List.of(3, 2, 0), adStatuses());
        // after the close a new ad is loaded
        assertEquals(1, loaded(2));

        // With an empty slotId, a type 3 show leaves the statuses 2 and 0, and a fresh type 3 ad
        // is loaded afterwards.
        ChannelSDK.callCommonPlatform("{\"action\":140100,\"type\":3,\"slotId\":\"\"}");
        assertEquals(List.of(2, 0), adStatuses());
        // after the close a new ad is loaded
        assertEquals(1, loaded(3));

        // an ad that ends without its reward is closed early
        UPRewardVideoAd.getInstance(null).destroy();
        // After the destroy, a type 3 show on slot up-1 ends with the single status 1.
        ChannelSDK.callCommonPlatform("{\"action\":140100,\"type\":3,\"slotId\":\"up-1\"}");
        assertEquals(List.of(1), adStatuses());

        ChannelSDK.callCommonPlatform("{\"action\":140100,\"type\":1,\"plug\":\"NoSuchAdPlug\"}");
        ChannelSDK.callCommonPlatform("{\"action\":140100,\"type\":7}");
        ChannelSDK.callCommonPlatform("{\"action\":140100}");
        // An unknown plug, an unknown type and a missing type each answer 3.
        assertEquals(List.of(3, 3, 3), adStatuses());
    }

    @Test
    public void withoutIdsNothingLoads() throws Exception {
        ShellSupport.start();
        ChannelSDK.callCommonPlatform("{\"action\":900300}");
        ShadowLooper.idleMainLooper();
        // Without ids, type 2 stays unloaded even on the second check, unlike in the first test.
        assertEquals(0, loaded(2));
        assertEquals(0, loaded(2));
    }

    @Test
    public void theGameLifecycleReachesTheAdSdks() throws Exception {
        org.robolectric.android.controller.ActivityController<AppActivity> game =
                org.robolectric.Robolectric.buildActivity(AppActivity.class);
        ShellSupport.start();
        ChannelSDK.callCommonPlatform("{\"action\":900300,\"upSlotId\":\"up-1\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(UPRewardVideoAd.getInstance(null).isReady());
        game.setup().pause().stop().destroy();
        // Taking the game activity through pause, stop and destroy leaves the UP ad no longer
        // ready.
        assertFalse(UPRewardVideoAd.getInstance(null).isReady());
    }

    @Test
    public void adNetworkVersionsComeFromTheSdksPresent() {
        assertTrue(SdkVersionChecker.isAdapterAvailable("Adcolony"));
        assertFalse(SdkVersionChecker.isAdapterAvailable("Admob"));
        assertEquals("ver. 3.4.8", SdkVersionChecker.getSdkVersion(null, "Unity"));
        assertEquals("ver. 2.4.2", SdkVersionChecker.getSdkVersion(null, "Oneway"));
        assertEquals("ver. 5.85", SdkVersionChecker.getSdkVersion(null, "Baidu"));
        assertEquals("ver. 2.5.1.0-standin", SdkVersionChecker.getSdkVersion(null, "TTAd"));
        assertEquals("N/A", SdkVersionChecker.getSdkVersion(null, "Facebook"));
        assertEquals("N/A", SdkVersionChecker.getSdkVersion(null, "TTAdExtra"));
        assertTrue(SdkVersionChecker.isLibraryRequired("dex_unity.jar"));
        assertFalse(SdkVersionChecker.isLibraryRequired("dex_facebook.jar"));
    }
}
