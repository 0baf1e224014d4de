/*
 * Helpers start the game from a clean state and read, draining as they go, the lines collected in
 * ShadowSDKAdapter.RECEIVED, which are what the script received.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;

import org.cocos2dx.bridge.ShadowSDKAdapter;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as a device does and reads what the game's script received.
 */
final class ShellSupport {
    private ShellSupport() {
    }

    /**
     * Static SDK, input-box and ad state is reset, and storage, media info and permissions are
     * set, before the activity is built, so setup sees them. Every media source reports 1000 ms.
     * SDK init finishes asynchronously, so start returns only once PritatixSDK reports it done.
     */
    static AppActivity start() throws Exception {
        SdkTestSupport.freshSdk();
        SdkTestSupport.setStatic(InputTextUtil.class, "pLayout", null);
        SdkTestSupport.setStatic(AdUtil.class, "_instance", null);
        ShadowSDKAdapter.RECEIVED.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        SdkTestSupport.await("sdk init", PritatixSDK::getInitFlag);
        return game;
    }

    /** The lines the script received since the last call. */
    static List<String> received() {
        // The list is copied and cleared under its own lock, so a line added from another thread
        // is either returned now or kept for the next call.
        synchronized (ShadowSDKAdapter.RECEIVED) {
            List<String> lines = new ArrayList<>(ShadowSDKAdapter.RECEIVED);
            ShadowSDKAdapter.RECEIVED.clear();
            return lines;
        }
    }

    /** Waits until the script has received a line that contains the text, and returns it. */
    static String awaitReceived(String text) throws InterruptedException {
        // A one-element array lets the lambda store its find. Each poll drains every received
        // line, so lines that don't match are dropped, and if several match, the last one is kept.
        String[] found = new String[1];
        SdkTestSupport.await("script line " + text, () -> {
            for (String line : received()) {
                if (line.contains(text)) {
                    found[0] = line;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
