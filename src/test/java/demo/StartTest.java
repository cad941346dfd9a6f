/*
 * Tests the way from launch to a running engine: the splash ad screen, MainActivity with its
 * delayed HMS init, and the views and ad managers it sets up. The stub constants
 * SplashView.DISPLAY_MS and HwAds.ANSWER_MS fix when the splash ad ends and when its load answers.
 * reset puts back the failure code and the HMS switch after each test.
 */
package demo;

import static demo.StartApp.*;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.splash.SplashView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher to a running engine. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void reset() {
        HwAds.failCode = 0;
        AdSampleApplication.fcm = true;
    }

    @Test
    public void splashAdStartsMainOnceOnDismissThenFinishes() {
        launch();
        SplashActivity splash = (SplashActivity) top();
        assertTrue(splash.findViewById(com.qmhd.hdjhsj.huawei.R.id.splash_ad_view) instanceof SplashView);
        run(SplashView.DISPLAY_MS - 200);
        // 200 ms before DISPLAY_MS the splash is still in front.
        assertSame(splash, top());
        run(400);
        assertTrue(top() instanceof MainActivity);
        // MainActivity is already in front, but the splash finishes only a little later.
        assertFalse(splash.isFinishing());
        run(1000);
        assertTrue(splash.isFinishing());
        // The jump to MainActivity happens once, with no second start when the splash finishes.
        assertEquals(1, logged("SplashActivity", "jump into application"));
    }

    @Test
    public void failedSplashAdStartsMainAtOnce() {
        HwAds.failCode = 3;
        launch();
        // A failed load answers after ANSWER_MS, and MainActivity starts then, without waiting for
        // DISPLAY_MS.
        run(HwAds.ANSWER_MS + 100);
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void hmsInitSuccessStartsEngineAndDropsSplashDialog() {
        launch();
        run(SplashView.DISPLAY_MS + 100);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals(1, logged("UMConfigure", "init"));
        // Umeng starts with MainActivity, but HMS init waits for the 2 s start.
        assertEquals(0, logged("JosAppsClient", "init"));
        run(2000);
        assertEquals(1, logged("JosAppsClient", "init"));
        assertEquals(1, logged("GameEngine", "init"));
        assertFalse(MainActivity.mSplashDialog.isShowing());
        assertTrue(logged("BuoyClient", "showFloatWindow") >= 1);
    }

    @Test
    public void withoutHmsEngineStartsDirectly() {
        AdSampleApplication.fcm = false;
        launch();
        run(SplashView.DISPLAY_MS + 2100);
        assertEquals(0, logged("JosAppsClient", "init"));
        assertEquals(1, logged("GameEngine", "init"));
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void engineViewIsContentWithBannerFrameAndAdManagers() {
        MainActivity main = startGame();
        ViewGroup content = main.findViewById(android.R.id.content);
        assertEquals(View.class, content.getChildAt(0).getClass());
        // logged matches a prefix, so only the start of the engine's init line is checked.
        assertEquals(1, logged("GameEngine", "init 3 {localize=true"));
        assertSame(main.bannerFram, content.getChildAt(1));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) main.bannerFram.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, lp.gravity);
        // Four children: the engine view, the banner frame and the two native ad frames.
        assertEquals(4, content.getChildCount());
        assertEquals("[true]", callbacks("interstitialAdShow").toString());
    }
}
