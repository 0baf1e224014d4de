/*
 * The script console's run, a stand-in for the game's script (not rebuilt). It starts the app as
 * a device does (the application, then AppActivity, which starts the SDK) with the back-end
 * stand-in on this machine, then reads standard input a line at a time:
 *   Class.method [argument]  calls that static method of org.cocos2dx.javascript (or of a full
 *                            class name) as the engine's reflection bridge does, the rest of the
 *                            line converted to its one parameter, and prints what it returns;
 *   tap <id name or text>    taps that view in the window on top (a view in a list row that
 *                            has no click listener of its own taps the row through its list);
 *   type <id name> <text>    types into that view;
 *   back                     presses back;
 *   screen                   prints the window on top: its views' id names and texts.
 * The back end is up before the application starts. After each line it waits until the requests
 * that line started have answered and posted and background work has finished; every callback to
 * the script shows as its nativeChannelCallback line. End of input ends the run.
 */
package org.cocos2dx.console;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatix.backend.BackEnd;
import com.pritatix.sdk.SdkTestSupport;

import org.cocos2dx.javascript.AppActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConsoleRun {
    /** The activities on screen, the game's first. */
    private final List<ActivityController<? extends Activity>> mActivities = new ArrayList<>();
    private final List<Intent> mStartIntents = new ArrayList<>();
    private Toast mLastToast;

    /** Up before the application is created, as the servers are before a device starts the app. */
    @BeforeClass
    public static void startBackEnd() throws Exception {
        BackEnd.start();
    }

    @Test
    public void run() throws Exception {
        // the device: the app installed with its signing certificate (the build's stand-in one), an
        // ANDROID_ID, permissions allowed, storage with free space, sound files of a fixed length
        KeyStore keyStore = BackEnd.standInKeyStore();
        PackageInfo installed = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.signatures = new Signature[]{new Signature(
                keyStore.getCertificate(keyStore.aliases().nextElement()).getEncoded())};
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f6c2a9d81e04b57");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 1_500_000, 1_400_000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mActivities.add(Robolectric.buildActivity(AppActivity.class).setup());
        mStartIntents.add(null);
        settle();
        System.out.println("ready");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                handle(line);
            } catch (Throwable t) {
                System.out.println("error " + t);
            }
            settle();
        }
    }

    private void handle(String line) throws Exception {
        String[] parts = line.split(" ", 3);
        switch (parts[0]) {
            case "screen":
                print(topWindow(), "");
                return;
            case "back":
                View top = topWindow();
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            case "tap":
                View view = find(line.substring(4).trim());
                if (view.hasOnClickListeners()) { // it takes the tap, as on a device, even inside a list row
                    view.performClick();
                    return;
                }
                View row = view;
                while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
                    row = (View) row.getParent();
                }
                if (row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                return;
            case "type":
                ((TextView) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                return;
            default:
                call(line);
        }
    }

    /** A static call as the engine's reflection bridge makes it: one parameter or none. */
    private void call(String line) throws Exception {
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        String argument = space < 0 ? null : line.substring(space + 1);
        int dot = target.lastIndexOf('.');
        String className = target.substring(0, dot);
        if (!className.contains(".")) {
            className = "org.cocos2dx.javascript." + className;
        }
        String methodName = target.substring(dot + 1);
        // Only the name and argument count pick the method here, unlike Cocos2d-x's
        // jsb.reflection.callStaticMethod, which gives a JNI signature and may pass several
        // arguments.
        for (Method method : Class.forName(className).getMethods()) {
            int count = method.getParameterCount();
            if (method.getName().equals(methodName) && count == (argument == null ? 0 : 1)) {
                Object result = count == 0 ? method.invoke(null)
                        : method.invoke(null, convert(argument, method.getParameterTypes()[0]));
                System.out.println(method.getReturnType() == void.class ? "void" : "<- " + result);
                return;
            }
        }
        throw new NoSuchMethodException(target);
    }

    private static Object convert(String value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(value);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(value);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(value);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(value);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return value;
    }

    /**
     * Runs posted work until the app is quiet: no request or other work of the app's running on
     * another thread, nothing new on the main thread. Opens or closes activities as a device would.
     */
    private void settle() throws Exception {
        for (int quiet = 0, round = 0; quiet < 6 && round < 1000; round++) {
            // the device's clock moves on with the real one, so delayed work comes due
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            boolean changed = followActivities();
            quiet = changed || appWorking() ? 0 : quiet + 1;
            Thread.sleep(40);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != mLastToast) {
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            mLastToast = toast;
        }
    }

    /** Whether a thread other than the main one runs the app's code or its HTTP calls. */
    private static boolean appWorking() {
        return SdkTestSupport.otherThreadRuns("com.pritatix.sdk.", "org.cocos2dx.javascript.", "okhttp3.RealCall");
    }

    private boolean followActivities() {
        ActivityController<? extends Activity> controller = mActivities.get(mActivities.size() - 1);
        Activity top = controller.get();
        ShadowActivity shadow = Shadows.shadowOf(top);
        if (top.isFinishing() && mActivities.size() > 1) {
            mActivities.remove(mActivities.size() - 1);
            Intent started = mStartIntents.remove(mStartIntents.size() - 1);
            // its window goes as on a device
            controller.pause().stop().destroy();
            Activity parent = mActivities.get(mActivities.size() - 1).get();
            Shadows.shadowOf(parent).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
            System.out.println("closed " + top.getClass().getSimpleName());
            return true;
        }
        Intent intent = shadow.getNextStartedActivity();
        if (intent == null) {
            return false;
        }
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        try {
            Class<? extends Activity> cl = Class.forName(name).asSubclass(Activity.class);
            mActivities.add(Robolectric.buildActivity(cl, intent).setup());
            mStartIntents.add(intent);
            System.out.println("opened " + cl.getSimpleName() + " " + intent.getExtras());
        } catch (Exception e) {
            System.out.println("started " + intent);
        }
        return true;
    }

    /** The root views of every window, as the window manager holds them, the newest last. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View view : (List<View>) views.get(instance)) {
            if (view.isShown()) {
                shown.add(view);
            }
        }
        return shown;
    }

    private static View topWindow() throws Exception {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /** The view of that id name, or else the one showing that text, in the topmost window that has one. */
    private View find(String idName) throws Exception {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            view = withText(root, idName);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on screen");
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = "";
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace("\n", "\\n") + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
