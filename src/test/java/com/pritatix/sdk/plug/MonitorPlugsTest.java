/*
 * Drives role and account reports through the SDK and checks what reaches two recording monitor
 * plugs. Both plugs append to the one static Kochava.EVENTS list, and entries from Milestones
 * carry a "milestone" prefix. The channel number is changed through reflection partway through,
 * which splits the test into a phase where nothing is expected and a phase where the reports are
 * expected to arrive.
 */
package com.pritatix.sdk.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.channel.base.BaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorPlugsTest {

    @Test
    public void roleReportsReachTheMonitorPlugsOnTheOverseasChannel() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        SdkTestSupport.plugs(activity, "Kochava,Milestones");
        // EVENTS is static and outlives earlier tests, so it is emptied before anything is
        // counted.
        Kochava.EVENTS.clear();
        PritatixSDK.getInstance().createRoleReport("{\"roleId\":\"7\"}", null);
        PritatixSDK.getInstance().levelUpReport("{\"roleLevel\":\"25\"}", null);
        assertEquals(List.of(), Kochava.EVENTS);

        // Writes the private mChannelNo field declared on BaseService; only after this do the same
        // reports show up in EVENTS.
        SdkTestSupport.setField(PritatixSDK.getInstance(), BaseService.class, "mChannelNo", "310002");
        PritatixSDK.getInstance().createRoleReport("{\"roleId\":\"7\"}", null);
        PritatixSDK.getInstance().levelUpReport("{\"roleLevel\":\"25\"}", null);
        PritatixSDK.getInstance().levelUpReport("{\"roleLevel\":\"26\"}", null);
        PritatixSDK.getInstance().loginReport("{\"roleId\":\"7\"}", null);
        assertTrue(Kochava.EVENTS.contains("CreateRole {\"roleId\":\"7\"}"));
        assertTrue(Kochava.EVENTS.contains("levelup {\"roleLevel\":\"25\"}"));
        assertTrue(Kochava.EVENTS.contains("levelup {\"roleLevel\":\"26\"}"));
        // Level 25 reaches Milestones as event "Lv25" with null info, while level 26 does not,
        // though both levels reach Kochava.
        assertTrue(Kochava.EVENTS.contains("milestone Lv25 null"));
        assertFalse(Kochava.EVENTS.contains("milestone Lv26 null"));
        assertTrue(Kochava.EVENTS.contains("milestone Login {\"roleId\":\"7\"}"));

        Kochava.EVENTS.clear();
        PlugManager.getInstance().register("r");
        PlugManager.getInstance().login("l");
        PlugManager.getInstance().pay("p");
        // Milestones inherits register, login and pay from Kochava, so each of the three calls is
        // recorded once per plug: 3 × 2 = 6.
        assertEquals(6, Kochava.EVENTS.size());
        // a plug is supported only under its whole name in "plugs"
        assertTrue(PlugManager.getInstance().isPlugSupport("Kochava"));
        assertFalse(PlugManager.getInstance().isPlugSupport("Koch"));
        // Auth is not among the two names given to the plugs setting.
        assertFalse(PlugManager.getInstance().isPlugSupport("Auth"));
    }
}
