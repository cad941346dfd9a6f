/*
 * Tests MainActivity's start and services against stubbed HMS classes whose static fields choose
 * the outcome. Those fields set the JosAppsClient init status or exception, the
 * HuaweiApiAvailability result and the update AppUpdateClient offers, and reset puts them back
 * after each test. mainBeforeStart stops just after the splash ad hands over, so a further run of
 * about 2100 ms reaches the delayed start where HMS init runs. exited checks both effects of
 * AdSampleApplication.exit.
 */
package demo;

import static demo.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.qmhd.hdjhsj.huawei.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** HMS start failures, loading screen, exit, vibration, sign-in, update, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @After
    public void reset() {
        JosAppsClient.initStatus = 0;
        JosAppsClient.initFailure = null;
        HuaweiApiAvailability.result = 0;
        AppUpdateClient.update = null;
        AdSampleApplication.fcm = true;
        ShadowProcess.clearKilledProcesses();
    }

    /** Launches and runs until MainActivity is up with its splash dialog, before its 2 s start. */
    private static MainActivity mainBeforeStart() {
        launch();
        // The splash ad closes at DISPLAY_MS; the extra 200 ms lets MainActivity start and the
        // host finish the splash.
        run(SplashView.DISPLAY_MS + 200);
        return MainActivity.Instance;
    }

    private static boolean exited(Activity main) {
        // ShadowProcess records the killProcess call instead of ending the test process, so the
        // pid can be looked up.
        return main.isFinishing() && ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void initRejectedProtocolExits() {
        // With this status, the app exits once init answers after the 2 s start.
        JosAppsClient.initStatus = 7401;
        MainActivity main = mainBeforeStart();
        run(2100);
        assertTrue(exited(main));
    }

    @Test
    public void initFailureWithoutMessageIsNotACrash() {
        // An exception with a null message is only logged, and the game carries on.
        JosAppsClient.initFailure = new IllegalStateException();
        MainActivity main = mainBeforeStart();
        run(2100);
        assertEquals(1, logged(MainActivity.TAG, "init failed"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void initRetriesEvery500msUntilSuccess() {
        // With this status, init is tried again every 500 ms and the engine waits.
        JosAppsClient.initStatus = -10;
        MainActivity main = mainBeforeStart();
        run(3000);
        // The check is a lower bound because the exact number of 500 ms retries inside the 3 s
        // depends on when the first try ran.
        assertTrue(logged("JosAppsClient", "init") >= 2);
        assertEquals(0, logged("GameEngine", "init"));
        JosAppsClient.initStatus = 0;
        // Once init answers success, the engine starts, and only once.
        run(600);
        assertEquals(1, logged("GameEngine", "init"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void initNetworkErrorOpensDialogWhoseButtonExits() {
        // This status opens a non-cancellable dialog, and only its button leads to exit.
        JosAppsClient.initStatus = 7002;
        MainActivity main = mainBeforeStart();
        run(2100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络异常，请重试。", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(exited(main));
    }

    @Test
    public void failedAvailabilityCheckSetsInstallStop() {
        // A result of 1 from the availability check sets the static install-stop flag.
        HuaweiApiAvailability.result = 1;
        mainBeforeStart();
        run(2100);
        assertTrue(MainActivity.sdkInstallStop);
    }

    @Test
    public void gameDrivesTheLoadingScreen() throws Exception {
        mainBeforeStart();
        SplashDialog dialog = MainActivity.mSplashDialog;
        TextView tips = dialog.findViewById(R.id.splash_tips);
        TextView percent = dialog.findViewById(R.id.splash_percent);
        JSBridge.setFontColor("#FF8800");
        JSBridge.bgColor("#102030");
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        // 42.9 shows as "42%", so the fraction is cut off, not rounded.
        JSBridge.loading(42.9);
        JSBridge.showTextInfo(false);
        run(100);
        assertEquals(Color.parseColor("#FF8800"), tips.getCurrentTextColor());
        assertEquals(Color.parseColor("#FF8800"), percent.getCurrentTextColor());
        // Only the first tip is up; the second would follow after TIP_MS.
        assertEquals("tip one", tips.getText().toString());
        assertEquals("42%", percent.getText().toString());
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertEquals(View.INVISIBLE, percent.getVisibility());
        JSBridge.showTextInfo(true);
        // Showing the text again comes before the dialog is dismissed, and both take effect by the
        // next check.
        JSBridge.hideSplash();
        run(100);
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitScreenCancelClosesItAndExitClosesAll() {
        MainActivity main = startGame();
        JSBridge.exitGame();
        run(100);
        ExitActivity exit = (ExitActivity) top();
        // Cancel finishes only ExitActivity; the host then brings MainActivity back on top.
        exit.findViewById(R.id.btn_chanelExit).performClick();
        run(100);
        assertTrue(exit.isFinishing());
        assertSame(main, top());
        assertFalse(main.isFinishing());
        JSBridge.exitGame();
        run(100);
        // The exit button finishes the exit screen and MainActivity and kills the process.
        top().findViewById(R.id.btn_exitGame).performClick();
        assertTrue(top().isFinishing());
        assertTrue(exited(main));
    }

    @Test
    public void vibrationRunsShortAndLong() {
        MainActivity main = startGame();
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.vibrateShort();
        // The shadow keeps the last duration: 20 ms for the short vibration, then 400 ms for the
        // long one.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        JSBridge.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void signInStartsOnceAndItsResultTellsTheGame() {
        MainActivity main = startGame();
        JSBridge.doLoginTrigger();
        // A second trigger while sign-in is open must not open a second screen.
        JSBridge.doLoginTrigger();
        run(100);
        // The sign-in screen belongs to another app, so its intent lands in elsewhere, not in
        // running.
        assertEquals(1, elsewhere.size());
        assertEquals("[]", callbacks("doLoginTrigger").toString());
        Intent data = new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, new AuthAccount(0));
        // Hands back the result as the sign-in screen would, with an account in the extras.
        shadowOf(main).receiveResult(elsewhere.get(0), Activity.RESULT_OK, data);
        assertTrue(MainActivity.signedIn);
        JSBridge.doLoginTrigger();
        // The sign-in result answers null once, and the trigger after it answers null at once
        // without opening a screen.
        assertEquals("[null, null]", callbacks("doLoginTrigger").toString());
        assertEquals(1, elsewhere.size());
    }

    @Test
    public void signInFailureCodes() {
        MainActivity main = startGame();
        JSBridge.doLoginTrigger();
        run(100);
        shadowOf(main).receiveResult(elsewhere.get(0), Activity.RESULT_CANCELED,
                new Intent().putExtra(AccountAuthManager.EXTRA_STATUS, 2012));
        JSBridge.doLoginTrigger();
        run(100);
        assertEquals(2, elsewhere.size());
        assertFalse(main.isFinishing());
        shadowOf(main).receiveResult(elsewhere.get(1), Activity.RESULT_CANCELED,
                new Intent().putExtra(AccountAuthManager.EXTRA_STATUS, 7021));
        assertTrue(exited(main));
        assertFalse(MainActivity.signedIn);
    }

    @Test
    public void withoutHmsSignInAnswersAtOnce() {
        AdSampleApplication.fcm = false;
        startGame();
        JSBridge.doLoginTrigger();
        run(100);
        // Without HMS, the trigger answers null and no other app's screen is asked for.
        assertEquals("[null]", callbacks("doLoginTrigger").toString());
        assertTrue(elsewhere.isEmpty());
    }

    @Test
    public void updateCheckKeepsTheOfferedUpdateOrLeavesTheOldOne() {
        AppUpdateClient.update = new ApkUpgradeInfo("2.0");
        startGame();
        // The offered update is kept in MainActivity's static field.
        assertSame(AppUpdateClient.update, MainActivity.apkUpgradeInfo);
        ApkUpgradeInfo old = MainActivity.apkUpgradeInfo;
        AppUpdateClient.update = null;
        launch();
        // launch cleared the field, so the old value is put back to see whether a check that finds
        // nothing leaves it alone.
        MainActivity.apkUpgradeInfo = old;
        run(6000);
        assertSame(old, MainActivity.apkUpgradeInfo);
    }

    @Test
    public void lifecycleReachesEngineOnceLoadedAnalyticsAndBuoy() {
        mainBeforeStart();
        // Pause and resume before the engine is up: the engine sees neither, while analytics
        // counts the resume from setup plus this one, making 2.
        running.get(running.size() - 1).pause().resume();
        assertEquals(0, logged("GameEngine", "onPause"));
        assertEquals(2, logged("MobclickAgent", "onResume MainActivity"));
        run(2000);
        // After the 2 s start the engine is loaded; clearing the log makes the counts below come
        // only from these calls.
        ShadowLog.clear();
        running.get(0).pause();
        assertEquals(1, logged("GameEngine", "onPause"));
        assertEquals(1, logged("MobclickAgent", "onPause MainActivity"));
        assertEquals(1, logged("BuoyClient", "hideFloatWindow"));
        running.get(0).resume();
        assertEquals(1, logged("GameEngine", "onResume"));
        assertEquals(1, logged("BuoyClient", "showFloatWindow"));
        running.get(0).pause().stop().destroy();
        // Destroying the activity reaches the engine once.
        assertEquals(1, logged("GameEngine", "onDestory"));
    }
}
