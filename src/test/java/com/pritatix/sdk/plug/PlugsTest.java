/*
 * Covers four plug behaviours in a Robolectric activity: the one-time activation report kept in
 * shared preferences, a lifecycle listener removing itself, the Auth tool plug and the Picasso
 * image loader. The activation test uses a BackEnd server whose counters of refusals and busy
 * pages are set before each LogMonitor.init and run down as requests come in. reportState reads 2
 * once the activation counts as reported and 0 while it does not.
 */
package com.pritatix.sdk.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.pritatix.backend.BackEnd;
import com.pritatix.sdk.PritatixSDK;
import com.pritatix.sdk.SdkTestSupport;
import com.pritatix.sdk.util.SharedPreferencesUtil;
import com.qiyukf.unicorn.api.ImageLoaderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlugsTest {

    private static int reportState(Context context) {
        // Reads the int under "activate_reported_type" in the "activate_report_file" preferences,
        // or 0 when nothing is stored.
        return (int) SharedPreferencesUtil.get(context, "activate_report_file", "activate_reported_type", 0);
    }

    private static long activations(BackEnd backEnd) {
        // Counts the server's recorded requests whose path contains "ActivateLog".
        return backEnd.reports.stream().filter(r -> r.get("path").contains("ActivateLog")).count();
    }

    @Test
    public void theActivationIsReportedOnceAndRetriedOnFailure() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        BackEnd backEnd = BackEnd.start();
        SdkTestSupport.await("first report", () -> reportState(activity) == 2);
        long reported = activations(backEnd);
        // startedSdk alone brings about the first report, before any LogMonitor is made here.
        assertTrue(reported >= 1);
        new LogMonitor().init(activity);
        assertEquals(2, reportState(activity));
        // The pause gives a stray background report time to land before the count is compared, so
        // an unwanted repeat would show.
        Thread.sleep(200);
        assertEquals(reported, activations(backEnd));

        // two refusals, then the report is taken
        SharedPreferencesUtil.put(activity, "activate_report_file", "activate_reported_type", 0);
        // With the state reset to 0 the next init reports again, and the server refuses the first
        // two requests.
        backEnd.data.activateFailures = 2;
        new LogMonitor().init(activity);
        SdkTestSupport.await("report after retries", () -> activations(backEnd) == reported + 1);
        // Both refusals were used up and exactly one activation was added to the count.
        assertEquals(0, backEnd.data.activateFailures);
        SdkTestSupport.await("reported", () -> reportState(activity) == 2);

        // a report refused every time is given up after four tries
        SharedPreferencesUtil.put(activity, "activate_report_file", "activate_reported_type", 0);
        backEnd.data.activateFailures = 9;
        new LogMonitor().init(activity);
        SdkTestSupport.await("given up", () -> reportState(activity) == 2);
        // Starting from 9 refusals and ending at 5 means 9 − 5 = 4 requests were made, and the
        // state still ends at 2.
        assertEquals(5, backEnd.data.activateFailures);
        backEnd.data.activateFailures = 0;

        // an answer that is no JSON leaves the activation unreported, so the next start reports it
        SharedPreferencesUtil.put(activity, "activate_report_file", "activate_reported_type", 0);
        backEnd.data.activateBusyPages = 1;
        new LogMonitor().init(activity);
        SdkTestSupport.await("busy page", () -> backEnd.data.activateBusyPages == 0);
        // After the busy page the state is expected to be 0, so the next init treats the
        // activation as not yet reported.
        SdkTestSupport.await("not reported", () -> reportState(activity) == 0);
        new LogMonitor().init(activity);
        // reported + 2 shows that neither the given-up run nor the busy page added to the count;
        // only the retried report and this one did.
        SdkTestSupport.await("reported on the next start", () -> activations(backEnd) == reported + 2);
    }

    @Test
    public void aLifecycleListenerMayUnregisterItselfWhileCalled() throws Exception {
        SdkTestSupport.startedSdk();
        List<String> calls = new ArrayList<>();
        PlugManager.getInstance().registerActivityActionListener(new PlugManager.IActivityActionListener() {
            public void onStart() { }
            public void onResume() { }
            public void onPause() { }
            public void onStop() { }
            public void onDestroy() {
                calls.add("destroy");
                // Removing itself inside onDestroy must neither throw nor leave it registered: the
                // second SDK onDestroy below adds nothing to calls.
                PlugManager.getInstance().unregisterActivityActionListener(this);
            }
            public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) { }
            public boolean onNewIntent(android.content.Intent intent) { return false; }
        });
        PritatixSDK.getInstance().onDestroy();
        PritatixSDK.getInstance().onDestroy();
        assertEquals(List.of("destroy"), calls);
    }

    @Test
    public void authStartsFaceVerificationWithAToken() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        SdkTestSupport.plugs(activity, "Auth");
        List<Object> answers = new ArrayList<>();
        PritatixSDK.getInstance().start("Auth", answers::add);
        // Started without a token, the plug only shows this toast and adds nothing to answers,
        // which is why two answers are awaited after the next call.
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());
        // The tool plug is fetched directly so the token can be passed as the extra argument; the
        // callback then gets 0 and "-1", in that order.
        PlugManager.getInstance().getToolPlug("Auth", activity).start(activity, answers::add, "verify-token");
        SdkTestSupport.await("audit", () -> answers.size() == 2);
        assertEquals(List.of(0, "-1"), answers);
        // a plug the settings do not name is not started
        PritatixSDK.getInstance().start("NoSuchPlug", answers::add);
        // A plug not named in the settings answers 6 through the callback, as the third entry.
        assertEquals(6, answers.get(2));
    }

    @Test
    public void picassoLoadsAnImageAtTheAskedSize() throws Exception {
        Activity activity = SdkTestSupport.startedSdk();
        File file = new File(activity.getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is 40 × 30, so the "20x15" answer below shows the loader scaled it to the
            // asked size.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Object> results = new ArrayList<>();
        ImageLoaderListener listener = new ImageLoaderListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                results.add(bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            @Override
            public void onLoadFailed(Throwable e) {
                results.add("failed");
            }
        };
        PicassoImageLoader loader = new PicassoImageLoader(activity);
        loader.loadImage(file.toURI().toString(), 20, 15, listener);
        ShadowLooper.idleMainLooper(); // the load is asked; a collection on the way loses no answer
        System.gc();
        SdkTestSupport.await("image", () -> results.size() == 1);
        loader.loadImage(new File(activity.getFilesDir(), "none.png").toURI().toString(), 20, 15, listener);
        SdkTestSupport.await("missing image", () -> results.size() == 2);
        assertEquals(List.of("20x15", "failed"), results);
        // The synchronous form gives null for the same file and size.
        assertNull(loader.loadImageSync(file.toURI().toString(), 20, 15));
    }
}
