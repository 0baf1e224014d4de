/*
 * Tests exercise the script's native tools. AudioUtil plays music through MediaPlayer objects kept
 * in musicMap by asset path, and effects through SoundPool in effectMap. SDKTools saves downloads,
 * ReflectUtil runs a JSON-described chain of reflective calls, and InputTextUtil shows a text box
 * whose input goes back to the script. Each test calls ShellSupport.start first. Audio state lives
 * in static maps that start does not reset, so the music test releases all music before it begins.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pritatix.sdk.SdkTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScriptToolsTest {
    /**
     * The same asset path serves as both a music track and an effect, and is the key in both maps.
     */
    private static final String MUSIC = "audio/click.wav";

    /** SoundPool as Robolectric gives it (play answers stream 1; a sample loaded from a file is 0), with its stream calls. */
    @Implements(SoundPool.class)
    public static class StreamCallsSoundPool extends ShadowSoundPool {
        /**
         * Static, so the test can read the calls of the SoundPool instance the code creates; it is
         * cleared before the effect calls so only they count.
         */
        static final List<String> CALLS = new ArrayList<>();

        @Implementation
        protected void pause(int streamId) {
            CALLS.add("pause " + streamId);
        }

        @Implementation
        protected void stop(int streamId) {
            CALLS.add("stop " + streamId);
        }
    }

    @Config(shadows = StreamCallsSoundPool.class)
    @Test
    public void musicAndEffectsPlayFromTheAssets() throws Exception {
        // players check their states as a device does
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        ShellSupport.start();
        // musicMap is static and outlives earlier tests, so old players are released first.
        AudioUtil.releaseAllMusic();
        // Volumes are clamped to 0..1: 1.7 reads back as 1.0 and -0.5 as 0.0.
        AudioUtil.setMusicVolume(1.7f);
        assertEquals(1.0f, AudioUtil.getMusicVolume(), 0f);
        AudioUtil.setMusicVolume(-0.5f);
        assertEquals(0.0f, AudioUtil.getMusicVolume(), 0f);
        AudioUtil.setMusicVolume(0.4f);

        // loop 1 sets looping, and time 300 starts playback at 300 ms.
        AudioUtil.playMusicWithInfo("{\"path\":\"" + MUSIC + "\",\"loop\":1,\"time\":300}");
        ShadowLooper.idleMainLooper();
        MediaPlayer player = AudioUtil.musicMap.get(MUSIC);
        assertTrue(player.isLooping());
        assertEquals(1, AudioUtil.isMusicPlaying(MUSIC));
        // An empty path answers 1 here, while the one track is playing.
        assertEquals(1, AudioUtil.isMusicPlaying(""));
        // 1000 ms is the duration ShellSupport's media info provider gives every source.
        assertEquals(1000, AudioUtil.getMusicTime(MUSIC));
        assertEquals(300, AudioUtil.getMusicCurrentTime(MUSIC));
        // The player's volume is the music volume set last, 0.4.
        assertEquals(0.4f, shadowOf(player).getLeftVolume(), 0.001f);

        AudioUtil.pauseMusic(MUSIC);
        assertEquals(0, AudioUtil.isMusicPlaying(MUSIC));
        AudioUtil.resumeMusic(MUSIC);
        assertEquals(1, AudioUtil.isMusicPlaying(MUSIC));
        AudioUtil.rewindMusic(MUSIC);
        // Pending main-thread work runs before the position is read, and rewind leaves it at 0.
        ShadowLooper.idleMainLooper();
        assertEquals(0, AudioUtil.getMusicCurrentTime(MUSIC));
        AudioUtil.stopMusic(MUSIC);
        assertEquals(0, AudioUtil.isMusicPlaying(MUSIC));
        // A path that was stopped can be played again with just its path.
        AudioUtil.playMusicWithInfo("{\"path\":\"" + MUSIC + "\"}");
        assertEquals(1, AudioUtil.isMusicPlaying(MUSIC));
        // pausing all leaves a stopped track able to play again
        AudioUtil.stopMusic(MUSIC);
        AudioUtil.pauseAllMusic();
        AudioUtil.playMusicWithInfo("{\"path\":\"" + MUSIC + "\"}");
        assertEquals(1, AudioUtil.isMusicPlaying(MUSIC));
        AudioUtil.releaseMusic(MUSIC);
        // Releasing removes the player from musicMap, not only stopping it.
        assertNull(AudioUtil.musicMap.get(MUSIC));
        // a missing asset plays nothing and keeps no player
        AudioUtil.playMusicWithInfo("{\"path\":\"audio/none.wav\"}");
        assertNull(AudioUtil.musicMap.get("audio/none.wav"));

        // Effect volume is clamped the same way: 2 becomes 1.0.
        AudioUtil.setEffectVolume(2f);
        assertEquals(1.0f, AudioUtil.getEffectVolume(), 0f);
        // Effects take the bare asset path, not a JSON info string.
        AudioUtil.playEffectWithInfo(MUSIC);
        assertTrue(AudioUtil.effectMap.containsKey(MUSIC));
        StreamCallsSoundPool.CALLS.clear();
        AudioUtil.pauseEffect(MUSIC);
        AudioUtil.resumeEffect(MUSIC);
        AudioUtil.stopEffect(MUSIC);
        // Both calls use stream 1, the id Robolectric's play answered; resume shows nothing
        // because the shadow does not log it.
        assertEquals(List.of("pause 1", "stop 1"), StreamCallsSoundPool.CALLS);
        AudioUtil.releaseEffect(MUSIC);
        assertTrue(!AudioUtil.effectMap.containsKey(MUSIC));
    }

    @Test
    public void downloadsAreSavedAndTheirFilesClosed() throws Exception {
        ShellSupport.start();
        // The page path has no extension; the second download appends .html to it.
        String page = com.pritatix.backend.BackEnd.start().baseUrl() + "/mobile/sdk/notice";
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Callbacks may arrive on download threads while the test polls, so the list is a
        // copy-on-write one.
        List<String> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        DownloadCallback callback = new DownloadCallback() {
            public void onSuccess(String content) {
                answers.add(content);
            }

            public void onFailure(String content) {
                answers.add("fail " + content);
            }
        };
        // an image address with a query and no dot in its last part
        SDKTools.downloadResources(new JSONObject().put("image", page + "?v=2"), dir.getPath(), callback);
        SdkTestSupport.await("image", () -> answers.size() == 1);
        // The answer is the saved file's path, and it doubles as the failure message.
        assertTrue(answers.get(0), new File(answers.get(0)).isFile());

        File saved = new File(dir, "notice.html");
        SDKTools.downloadFile(page + ".html", saved.getPath(), callback);
        SdkTestSupport.await("file", () -> answers.size() == 2);
        // downloadFile answers this fixed text rather than the saved path.
        assertEquals("download success.", answers.get(1));
        assertTrue(saved.length() > 0);
        // no open file of this process is the saved one
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Entries in /proc/self/fd are links to the open files of the process. Ones that no
            // longer resolve are skipped, and no remaining link may resolve to the saved file,
            // which shows its stream was closed. The check relies on Linux's /proc.
            assertTrue(!fd.exists() || !saved.getCanonicalFile().equals(fd.getCanonicalFile()));
        }
    }

    @Test
    public void reflectionRunsAChainOfCallsThroughPointers() throws Exception {
        ShellSupport.start();
        String chain = "{\"invokeCount\":4,"
                + "\"i1\":{\"class\":\"java.lang.StringBuilder\",\"method\":\"new\",\"paramsCount\":1,"
                + "\"arg1\":{\"class\":\"java.lang.String\",\"type\":\"string\",\"value\":\"Lv\"}},"
                + "\"i2\":{\"class\":\"java.lang.StringBuilder\",\"method\":\"append\",\"pointer\":\"i1\",\"paramsCount\":1,"
                + "\"arg1\":{\"class\":\"java.lang.Integer\",\"type\":\"int\",\"value\":25}},"
                + "\"i3\":{\"class\":\"java.lang.StringBuilder\",\"method\":\"toString\",\"pointer\":\"i2\"},"
                + "\"i4\":{\"class\":\"java.lang.Integer\",\"method\":\"\",\"property\":\"MAX_VALUE\"}}";
        JSONObject result = new JSONObject(ReflectUtil.doByRelect(chain));
        assertEquals(1, result.getInt("success"));
        assertEquals("Lv25", result.getString("i3"));
        assertEquals(Integer.MAX_VALUE, result.getInt("i4"));

        // No calls, or a class that cannot be found, gives success 0.
        assertEquals(0, new JSONObject(ReflectUtil.doByRelect("{\"invokeCount\":0}")).getInt("success"));
        assertEquals(0, new JSONObject(ReflectUtil.doByRelect("{\"invokeCount\":1,\"i1\":{\"class\":\"no.Such\"}}"))
                .getInt("success"));
    }

    @Test
    public void inputBoxSendsItsTextToTheScript() throws Exception {
        AppActivity game = ShellSupport.start();
        // The content call comes before 900400 sets up the box from its ui. After both calls, the
        // box is the last child of the content view and is hidden.
        ChannelSDK.callCommonPlatform("{\"action\":190100,\"content\":\"before init\"}");
        ChannelSDK.callCommonPlatform("{\"action\":900400,\"ui\":{\"btnSureText\":\"OK\",\"btnCancelText\":\"No\",\"textH\":300}}");
        ShadowLooper.idleMainLooper();
        ViewGroup overlay = (ViewGroup) game.findViewById(android.R.id.content);
        // The box is found as the most recently added child of the activity's content view.
        View box = overlay.getChildAt(overlay.getChildCount() - 1);
        assertEquals(View.INVISIBLE, box.getVisibility());

        // forceRefresh 1 shows the box with the content, and the ui overrides only the sure text;
        // the cancel text stays "No" from setup.
        ChannelSDK.callCommonPlatform("{\"action\":190100,\"content\":\"hello guild\",\"forceRefresh\":1,"
                + "\"ui\":{\"btnSureText\":\"Send\"}}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, box.getVisibility());
        // Inside the box, child 0 holds the EditText first and then a row with the sure and cancel
        // buttons.
        EditText text = (EditText) ((ViewGroup) ((ViewGroup) box).getChildAt(0)).getChildAt(0);
        assertEquals("hello guild", text.getText().toString());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) box).getChildAt(0)).getChildAt(1);
        Button sure = (Button) buttons.getChildAt(0);
        assertEquals("Send", sure.getText().toString());
        assertEquals("No", ((Button) buttons.getChildAt(1)).getText().toString());

        text.setText("gg");
        sure.performClick();
        ShadowLooper.idleMainLooper();
        // Sure sends the current text, not the original content, on commonPlatformCallback with
        // action 190100, and then hides the box.
        assertTrue(ShellSupport.received().contains("nativeChannelCallback commonPlatformCallback {\"action\":190100,\"content\":\"gg\"}"));
        assertEquals(View.INVISIBLE, box.getVisibility());

        InputTextUtil.showInputView(new JSONObject("{}"));
        buttons.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, box.getVisibility());
        // Cancel hides the box and sends nothing. The earlier received call drained the queue, so
        // only lines after it count.
        assertEquals(0, ShellSupport.received().size());
    }
}
