/*
 * Starts the game through StartApp, calls JSBridge as the game would, and moves the main looper on
 * with run. Each test then checks what the ad managers did: the views in the content frame, the
 * lines the stubs log, and the values reported back to the game. HwAds.failCode makes the stub ad
 * loads fail and is put back after each test. The frame lookups depend on the order children were
 * added to the content: engine view, banner frame, native interstitial frame, then the small
 * native frame last.
 */
package demo;

import static demo.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;
import com.qmhd.hdjhsj.huawei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ads the game asks for through JSBridge. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void reset() {
        // The field is static, so a failure code left by one test would make the loads of the next
        // test fail.
        HwAds.failCode = 0;
    }

    private static ViewGroup content(MainActivity main) {
        return main.findViewById(android.R.id.content);
    }

    /** The native interstitial's frame, added third to the content. */
    private static ViewGroup nativeFrame(MainActivity main) {
        // Index 2 comes after the engine view at 0 and the banner frame at 1.
        return (ViewGroup) content(main).getChildAt(2);
    }

    /** The small native ad's frame, the last one added. */
    private static ViewGroup smallFrame(MainActivity main) {
        // Read again at each call, so later checks see whatever frame is last at that moment.
        return (ViewGroup) content(main).getChildAt(content(main).getChildCount() - 1);
    }

    private static String text(View root, int id) {
        // The cast needs the id to name a text view inside the given root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardVideoReportsSuccessThenCloseOrError() {
        startGame();
        // One successful play reports two entries in order, onSuccess and then onAdClose.
        JSBridge.playVideoAD();
        run(300);
        assertEquals("[{\"value\":\"onSuccess\"}, {\"value\":\"onAdClose\"}]", callbacks("playVideoAD").toString());
        HwAds.failCode = 3;
        JSBridge.playVideoAD();
        run(300);
        // After the first play's two entries, the failed play's entry is at index 2.
        assertEquals("{\"value\":\"onVideoError\"}", callbacks("playVideoAD").get(2));
    }

    @Test
    public void bannerShowsOnceAtTypeZeroIsReplacedOnClickAndRemoved() {
        MainActivity main = startGame();
        View decor = main.getWindow().getDecorView();
        JSBridge.setBannerVisible(true, 0);
        // A second show before the first load answers must not add a second banner.
        JSBridge.setBannerVisible(true, 0);
        run(300);
        assertEquals(1, main.bannerFram.getChildCount());
        View first = main.bannerFram.getChildAt(0);
        // Type 0 puts the frame at 26.5% of the decor width and 85% of its height; for a decor
        // 1080 wide, X is 286.2.
        assertEquals(0.265f * decor.getWidth(), main.bannerFram.getX(), 0.01);
        assertEquals(0.85f * decor.getHeight(), main.bannerFram.getY(), 0.01);
        // A click swaps in a fresh BannerView: there is still one child, but not the same one, and
        // the frame keeps its height.
        first.performClick();
        run(300);
        assertEquals(1, main.bannerFram.getChildCount());
        assertNotSame(first, main.bannerFram.getChildAt(0));
        assertTrue(main.bannerFram.getChildAt(0) instanceof BannerView);
        assertEquals(0.85f * decor.getHeight(), main.bannerFram.getY(), 0.01);
        JSBridge.setBannerVisible(false, 0);
        run(300);
        assertEquals(0, main.bannerFram.getChildCount());
        JSBridge.setBannerVisible(true, 0);
        // A hide right after a show, before the load answers, must leave no banner once the load
        // comes back.
        JSBridge.setBannerVisible(false, 0);
        run(300);
        assertEquals(0, main.bannerFram.getChildCount());
    }

    @Test
    public void bannerTypeOnePlacesItAndOtherTypesKeepThePlace() {
        MainActivity main = startGame();
        View decor = main.getWindow().getDecorView();
        JSBridge.setBannerVisible(true, 1);
        run(300);
        // Type 1 moves the frame to 52% across and 75% down.
        assertEquals(0.52f * decor.getWidth(), main.bannerFram.getX(), 0.01);
        assertEquals(0.75f * decor.getHeight(), main.bannerFram.getY(), 0.01);
        JSBridge.setBannerVisible(false, 1);
        run(300);
        // For a type that has no place of its own, the frame stays where type 1 left it.
        JSBridge.setBannerVisible(true, 5);
        run(300);
        assertEquals(1, main.bannerFram.getChildCount());
        assertEquals(0.52f * decor.getWidth(), main.bannerFram.getX(), 0.01);
    }

    @Test
    public void interstitialPreloadsWithoutShowingAndShowsOnCall() {
        startGame();
        // The preload at start reports true once but shows nothing.
        assertEquals("[true]", callbacks("interstitialAdShow").toString());
        assertEquals(0, logged("InterstitialAd", "show YOUR_INTERSTITIAL_AD_ID"));
        JSBridge.interstitialAdShow();
        run(300);
        assertEquals(1, logged("InterstitialAd", "show YOUR_INTERSTITIAL_AD_ID"));
        JSBridge.interstitialAdShow();
        // idle runs only the tasks already due, so the load started by this call is still
        // unanswered when the extra preload call comes in.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialMgr.Instance.showInterstitialAd(true); // the timer's preload while that load is pending
        run(300);
        assertEquals(2, logged("InterstitialAd", "show YOUR_INTERSTITIAL_AD_ID"));
        // The extra preload adds no callback: two shows give two trues, and the ad is shown just
        // twice.
        assertEquals("[true, true]", callbacks("interstitialAdShow").toString());
        HwAds.failCode = 3;
        JSBridge.interstitialAdShow();
        run(300);
        // A failed load tells the game false.
        assertEquals("[true, true, false]", callbacks("interstitialAdShow").toString());
    }

    @Test
    public void nativeInterstitialIsBoundShownAndClosedByButtonOrCall() {
        MainActivity main = startGame();
        JSBridge.showNativeInterstitialAd();
        run(300);
        ViewGroup frame = nativeFrame(main);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The stub ad's texts are bound into the frame: the title built from the ad id, the source
        // and the button text.
        assertEquals("Ad YOUR_NATIVE_AD_ID", text(frame, R.id.ad_title));
        assertEquals("Ads", text(frame, R.id.ad_source));
        assertEquals("Open", text(frame, R.id.ad_call_to_action));
        assertEquals("[true]", callbacks("showNativeInterstitialAd").toString());
        frame.findViewById(R.id.close_btn).performClick();
        // Closing hides the frame without removing it, so the same frame is shown again by the
        // next call.
        run(100);
        assertEquals(View.INVISIBLE, frame.getVisibility());
        JSBridge.showNativeInterstitialAd();
        run(300);
        assertEquals(View.VISIBLE, frame.getVisibility());
        JSBridge.closeNativeInterstitialAd();
        run(100);
        assertEquals(View.INVISIBLE, frame.getVisibility());
        // Neither way of closing reports anything; only the two shows add true.
        assertEquals("[true, true]", callbacks("showNativeInterstitialAd").toString());
    }

    @Test
    public void failedNativeInterstitialTellsTheGame() {
        startGame();
        HwAds.failCode = 3;
        JSBridge.showNativeInterstitialAd();
        run(300);
        assertEquals("[false]", callbacks("showNativeInterstitialAd").toString());
    }

    @Test
    public void smallNativeAdLoadsFromItsSlotAtItsPlaceAndCloses() {
        MainActivity main = startGame();
        View decor = main.getWindow().getDecorView();
        // Slot 2 puts the frame at 3% of the width and 53% of the height.
        JSBridge.showNativeSmallViewAd(2);
        run(300);
        ViewGroup frame = smallFrame(main);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("Ad YOUR_NATIVE_SMALL_AD_ID", text(frame, R.id.ad_title));
        assertEquals(0.03f * decor.getWidth(), frame.getX(), 0.01);
        assertEquals(0.53f * decor.getHeight(), frame.getY(), 0.01);
        frame.findViewById(R.id.close_btn).performClick();
        run(100);
        assertEquals(View.INVISIBLE, frame.getVisibility());
        JSBridge.showNativeSmallViewAd(2);
        run(300);
        assertEquals(View.VISIBLE, smallFrame(main).getVisibility());
        JSBridge.closeNativeSmallViewAd();
        run(100);
        assertEquals(View.INVISIBLE, smallFrame(main).getVisibility());
    }

    @Test
    public void smallNativeAdIsRefreshedEveryThirtySeconds() {
        MainActivity main = startGame();
        JSBridge.showNativeSmallViewAd(0);
        run(300);
        assertEquals(1, logged("NativeAdLoader", "load YOUR_NATIVE_SMALL_AD_ID"));
        // After 30 s the ad is loaded again and the frame stays visible.
        run(30000);
        assertEquals(2, logged("NativeAdLoader", "load YOUR_NATIVE_SMALL_AD_ID"));
        assertEquals(View.VISIBLE, smallFrame(main).getVisibility());
    }

    @Test
    public void interstitialShowsOnALaterResumeAfterSwitch() throws InterruptedException {
        startGame();
        JSBridge.activeSwitch("hxcp");
        // Waits real time, which run() does not advance, before the pause and resume that should
        // bring the interstitial.
        Thread.sleep(600);
        // After startGame the splash is gone, so index 0 is MainActivity.
        running.get(0).pause().resume();
        run(300);
        assertEquals(1, logged("InterstitialAd", "show YOUR_INTERSTITIAL_AD_ID"));
    }

    @Test
    public void failedInterstitialOnResumeFallsBackToNativeOnce() throws InterruptedException {
        HwAds.failCode = 3;
        MainActivity main = startGame();
        // With loads failing, the preload at start reports nothing to the game.
        assertEquals("[]", callbacks("interstitialAdShow").toString());
        JSBridge.activeSwitch("hxcp");
        Thread.sleep(600);
        running.get(0).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial load from the resume has already failed; loads from here on succeed, so
        // the native fallback can show.
        HwAds.failCode = 0;
        run(300);
        assertEquals(View.VISIBLE, nativeFrame(main).getVisibility());
        assertEquals("[]", callbacks("interstitialAdShow").toString());
        // The try flag is cleared after one fallback, and only one native load is logged.
        assertFalse(JSBridge.showInterstitialTry);
        assertEquals(1, logged("NativeAdLoader", "load YOUR_NATIVE_AD_ID"));
    }
}
