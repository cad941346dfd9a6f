/*
 * Acts as the shared driver for all the tests. launch resets the static state that would carry
 * over from an earlier test, then starts the launcher activity. run advances the main looper in
 * 100 ms steps and calls host after each step. host turns each intent an activity starts into a
 * controller on the running stack, or records it in elsewhere. top, logged and callbacks read that
 * stack and ShadowLog for the checks.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ExportJavaFunction;

/**
 * Starts the app as the launcher does and plays the host's part: each activity the app asks for is
 * started, the one left behind is paused and stopped, a finished one is destroyed and the one
 * below it comes back. Run alone with `mvn -q test -Dtest=StartApp`; the tests start the app
 * through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Ordered bottom to top; the last entry is the activity in front.
     */
    static final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** Screens of other apps the app asked for (the sign-in screen): the host has none of them. */
    static final List<Intent> elsewhere = new ArrayList<>();

    @BeforeClass
    public static void log() {
        ShadowLog.stream = System.out;
    }

    /** Starts the manifest's launcher activity, in a process as fresh as the statics allow. */
    static void launch() {
        try {
            // The field is private and static, so it is reset by reflection; otherwise a preload
            // flag from an earlier test would carry into this launch.
            Field preload = InterstitialMgr.class.getDeclaredField("isPreloadMode");
            preload.setAccessible(true);
            preload.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        running.clear();
        elsewhere.clear();
        ShadowLog.clear();
        MainActivity.signedIn = false;
        MainActivity.canRestartSign = true;
        MainActivity.canShowInsertAd = false;
        MainActivity.sdkInstallStop = false;
        MainActivity.apkUpgradeInfo = null;
        JSBridge.showInterstitial = false;
        JSBridge.showInterstitialTry = false;
        // Fresh manager instances, so no ad state from an earlier test remains.
        VideoMgr.Instance = new VideoMgr();
        BannerMgr.Instance = new BannerMgr();
        InterstitialMgr.Instance = new InterstitialMgr();
        NativeAdMgr.Instance = new NativeAdMgr();
        NativeSmallView.Instance = new NativeSmallView();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
    }

    /** Lets the main looper run for the given time, one 100 ms step at a time, doing the host's part. */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            // Each step idles 100 ms of looper time, so a run rounds up to whole steps: run(250)
            // idles 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            host();
        }
    }

    static void host() {
        // Loops over a copy because start and remove change running during the loop.
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            // An intent without a component names a screen of another app, which the host cannot
            // start, so it is only recorded.
            if (next != null && next.getComponent() == null) {
                elsewhere.add(next);
            } else if (next != null) {
                // The starter is paused before the new activity starts and stopped after it, in
                // the order the platform uses.
                c.pause();
                start(next);
                c.stop();
            }
            if (c.get().isFinishing()) {
                // The activity below comes back only when the finished one was in front.
                boolean wasTop = c.get() == top();
                running.remove(c);
                c.pause().stop().destroy();
                // After the removal the last entry is the new front; restart and resume bring it
                // back.
                if (wasTop && !running.isEmpty() && !top().isFinishing()) {
                    running.get(running.size() - 1).restart().resume();
                }
            }
        }
    }

    static void start(Intent intent) {
        try {
            // Needs an explicit intent: for an implicit one, getComponent is null and this line
            // throws.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            running.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app and lets it run until the engine is up (splash ad, then MainActivity's 2 s start). */
    static MainActivity startGame() {
        launch();
        // 6000 ms covers the splash ad and MainActivity's 2 s start.
        run(6000);
        return MainActivity.Instance;
    }

    /** How many lines logged under the tag begin with msg. */
    static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(i -> i.msg.startsWith(msg)).count();
    }

    /** What the game got under this callback name, oldest first. */
    static List<String> callbacks(String name) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExportJavaFunction.TAG)) {
            if (item.msg.startsWith("JSBridge." + name + " ")) {
                // "JSBridge." is 9 characters and the space is one more, so
                // "JSBridge.interstitialAdShow true" gives "true".
                values.add(item.msg.substring(name.length() + 10));
            }
        }
        return values;
    }

    static Activity top() {
        // Throws when nothing is running.
        return running.get(running.size() - 1).get();
    }

    static void print(View view, String indent) {
        // Prints one line per view with its class, size and a hidden mark, and indents each level
        // of children two more spaces.
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() {
        launch();
        // 12 s is well past the splash ad and the engine start.
        run(12000);
        Activity top = top();
        System.out.println("resumed: " + top.getClass().getName());
        print(top.getWindow().getDecorView(), "");
    }
}
