/*
 * Stand-in for the script side of the Cocos2d-x engine's bridge (the engine is not rebuilt): the
 * native callbacks SDKAdapter declares print one line each, so a run shows what the game's script
 * would receive. Named as a Robolectric shadow in robolectric.properties.
 */
package org.cocos2dx.bridge;

import org.cocos2dx.javascript.SDKAdapter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Both callbacks only record and print; the real ones are native.
 */
@Implements(SDKAdapter.class)
public class ShadowSDKAdapter {
    /** Every line the script received in this run, oldest first. */
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static void nativeChannelCallback(String action, String data) {
        receive("nativeChannelCallback " + action + " " + data);
    }

    @Implementation
    protected static void nativeSysUtilCallback(String cb, String data) {
        receive("nativeSysUtilCallback " + cb + " " + data);
    }

    private static void receive(String line) {
        RECEIVED.add(line);
        System.out.println(line);
    }
}
