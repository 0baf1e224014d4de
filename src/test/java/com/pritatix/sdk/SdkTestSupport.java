package com.pritatix.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.pritatix.backend.BackEnd;
import com.pritatix.sdk.callback.IPritaTixCallback;
import com.pritatix.sdk.channel.PritatixService;
import com.pritatix.sdk.plug.PlugManager;
import com.pritatix.sdk.util.HotFixUtil;
import com.pritatix.sdk.util.PropertiesUtil;
import com.pritatix.sdk.util.ResUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Puts the SDK's process-wide state back to a fresh start, as a new app process has it, starts
 * it as the game does, and waits for background work.
 */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    public static BackEnd freshSdk() throws Exception {
        // These statics would otherwise carry over from an earlier test in the same JVM. The names
        // must match the fields exactly, or getDeclaredField throws NoSuchFieldException.
        for (String name : new String[]{"_instance", "mPritatixService", "mChannelService", "mSdkEnv"}) {
            setStatic(PritatixSDK.class, name, null);
        }
        setStatic(PritatixSDK.class, "initFlag", false);
        setStatic(SdkConfigManager.class, "_instance", null);
        setStatic(Class.forName("com.pritatix.sdk.channel.pritatix.PritatixUserManager"), "_instance", null);
        setStatic(Class.forName("com.pritatix.sdk.pay.PritatixPay"), "mInstance", null);
        setStatic(Class.forName("com.pritatix.sdk.plug.PlugManager"), "_instance", null);
        // Started after the reset and returned, so a test can change the server's data before
        // init.
        return BackEnd.start();
    }

    /** A started activity holding the storage and phone permissions, with the SDK initialised on it. */
    public static Activity startedSdk() throws Exception {
        freshSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before initSDK, so the SDK already holds them when it starts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // a device with free storage: guest register checks for it
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000);
        PritatixSDK.initSDK(activity, null);
        await("init", PritatixSDK::getInitFlag);
        return activity;
    }

    /** The SDK ignores a login within a second of the last one; a test's next login comes later. */
    public static void allowLoginAgain() throws Exception {
        // Zero makes the last login look long past, so the one-second guard lets the next one
        // through.
        setField(PritatixSDK.getInstance(), PritatixService.class, "lastLoginClickTime", 0L);
    }

    /** Logs in from the home page's account page, as a player does. */
    public static void login(Activity activity, Callbacks callbacks, String username, String password) throws Exception {
        int before = callbacks.login.size();
        submitLogin(activity, callbacks, username, password);
        // Waits for one more callback than before, so it also works after earlier logins in the
        // same test.
        await("login", () -> callbacks.login.size() > before);
    }

    /** Opens the account page from the home page, types the name and password and taps login. */
    public static void submitLogin(Activity activity, Callbacks callbacks, String username, String password) throws Exception {
        // The guard is cleared first, so back-to-back logins in one test are not ignored.
        allowLoginAgain();
        PritatixSDK.getInstance().login(callbacks);
        click(dialogView(activity, "homeDialog"), "registered_login");
        View login = dialogView(activity, "loginDialog");
        type(login, "username", username);
        type(login, "password", password);
        click(login, "login_submit_text");
    }

    /** Names the plugs the SDK's settings list, and lets the plug manager load them again. */
    public static void plugs(Activity activity, String plugs) throws Exception {
        Field field = PropertiesUtil.class.getDeclaredField("mProperties");
        field.setAccessible(true);
        ((Properties) field.get(null)).setProperty("plugs", plugs);
        // init reads the plugs entry again from the changed settings.
        PlugManager.getInstance().init(activity);
    }

    public static void setStatic(Class<?> cl, String name, Object value) throws Exception {
        Field field = cl.getDeclaredField(name);
        field.setAccessible(true);
        // The receiver is null, so only static fields work here.
        field.set(null, value);
    }

    public static void setField(Object obj, Class<?> cl, String name, Object value) throws Exception {
        Field field = cl.getDeclaredField(name);
        field.setAccessible(true);
        field.set(obj, value);
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds; the device's clock
     * moves on with the real one, so delayed work on other loopers comes due.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs main-looper work due within 10 ms of device time, then sleeps 10 ms of real
            // time so background threads can progress.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // fail throws AssertionError, ending the test.
        fail("timed out waiting for " + what);
    }

    /**
     * Waits, for at most fifteen seconds, until no patch check that an earlier test's application
     * started still runs: they share HotFixUtil's state with the next one.
     */
    public static void awaitEarlierPatchChecks() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // After fifteen seconds this returns even if a check is still running. It does not fail
        // the test.
        while (System.currentTimeMillis() < end && otherThreadRuns(HotFixUtil.class.getName())) {
            Thread.sleep(10);
        }
    }

    /** Whether a thread other than this one runs code of a class whose name starts with one of these. */
    public static boolean otherThreadRuns(String... classPrefixes) {
        // getAllStackTraces is a snapshot, so threads can start or end right after it.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                for (String prefix : classPrefixes) {
                    // A prefix match, so nested classes such as HotFixUtil$1 count as well.
                    if (frame.getClassName().startsWith(prefix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The view of the visible dialog fragment with that tag, once it is shown. */
    public static View dialogView(Activity activity, String tag) throws InterruptedException {
        await("dialog " + tag, () -> {
            Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
            // isAdded alone is not enough: the view exists only once onCreateView has run.
            return f != null && f.isAdded() && f.getView() != null;
        });
        return activity.getFragmentManager().findFragmentByTag(tag).getView();
    }

    public static boolean dialogShown(Activity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        // Only a DialogFragment counts. A plain fragment with the same tag does not.
        return f instanceof DialogFragment && f.isAdded();
    }

    public static <T extends View> T view(View root, String idName) {
        // The cast to T is unchecked, so a wrong view type fails at the caller's assignment.
        return root.findViewById(ResUtil.getResId(root.getContext(), "id", idName));
    }

    public static void click(View root, String idName) {
        view(root, idName).performClick();
        // Runs the work the click posted, so its effects are visible when this returns.
        ShadowLooper.idleMainLooper();
    }

    public static void type(View root, String idName, String text) {
        ((TextView) view(root, idName)).setText(text);
    }

    /** Records what the SDK calls back to the game. */
    public static class Callbacks implements IPritaTixCallback {
        /**
         * Results are kept in call order. Tests compare list sizes to tell that a new callback
         * arrived.
         */
        public final List<String> login = new ArrayList<>();
        public final List<String> logout = new ArrayList<>();
        public final List<String> pay = new ArrayList<>();
        public final List<String> quit = new ArrayList<>();

        @Override
        public void loginCallBack(String result) {
            login.add(result);
        }

        @Override
        public void loginOutCallBack(String result) {
            logout.add(result);
        }

        @Override
        public void payCallBack(String result) {
            pay.add(result);
        }

        @Override
        public void quitCallBack(String result) {
            quit.add(result);
        }

        public JSONObject lastLogin() throws Exception {
            // Throws IndexOutOfBoundsException when no login callback has arrived yet.
            return new JSONObject(login.get(login.size() - 1));
        }
    }
}
