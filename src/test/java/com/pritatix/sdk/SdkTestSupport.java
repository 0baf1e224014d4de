package com.pritatix.sdk;

import static org.junit.Assert.fail;

import com.pritatix.backend.BackEnd;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Puts the SDK's process-wide state back to a fresh start, as a new app process has it, and
 * waits for background work.
 */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    public static BackEnd freshSdk() throws Exception {
        for (String name : new String[]{"_instance", "mPritatixService", "mChannelService", "mSdkEnv"}) {
            setStatic(PritatixSDK.class, name, null);
        }
        setStatic(PritatixSDK.class, "initFlag", false);
        setStatic(SdkConfigManager.class, "_instance", null);
        setStatic(Class.forName("com.pritatix.sdk.channel.pritatix.PritatixUserManager"), "_instance", null);
        setStatic(Class.forName("com.pritatix.sdk.pay.PritatixPay"), "mInstance", null);
        setStatic(Class.forName("com.pritatix.sdk.plug.PlugManager"), "_instance", null);
        return BackEnd.start();
    }

    public static void setStatic(Class<?> cl, String name, Object value) throws Exception {
        Field field = cl.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }
}
