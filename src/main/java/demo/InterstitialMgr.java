/*
 * Preloads and shows a Huawei interstitial ad and reports the outcome to JS under
 * interstitialAdShow. init builds the ad, requests a preload and starts a timer that repeats the
 * preload request every 15 seconds. A load started with preload true only caches the ad, while one
 * started with preload false shows it once onAdLoaded fires. showInterstitialAd is synchronized
 * because the timer calls it from its own thread, while JS requests arrive through the main-thread
 * handler.
 */
package demo;

import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

public class InterstitialMgr {
    private static final String TAG = "InterstitialMgr";
    public static InterstitialMgr Instance = new InterstitialMgr();
    /**
     * True while a load started by a preload is pending; both load callbacks read it and then
     * reset it to false.
     */
    private static boolean isPreloadMode = false;
    private InterstitialAd interstitialAd;
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.e(TAG, "onAdLoaded");
            if (!isPreloadMode) {
                Log.d(TAG, "Play Interstitial");
                interstitialAd.show(MainActivity.Instance);
            }
            isPreloadMode = false;

            //广告就绪 回调JS
            Log.d(TAG, "onAdReady");

            // JS receives true whenever a load succeeds, including a preload that was only cached.
            ExportJavaFunction.CallBackToJS(JSBridge.class, "interstitialAdShow", true);
        }

        @Override
        public void onAdFailed(int errorCode) {
            // When showInterstitialTry is set, a failure falls back to the native full-screen ad
            // instead of reporting false; a failed preload without it reports nothing.
            if (JSBridge.showInterstitialTry) {
                JSBridge.showNativeInterstitialAd();
            } else if (!isPreloadMode) {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "interstitialAdShow", false);
            }
            JSBridge.showInterstitialTry = false;
            isPreloadMode = false;
            Log.e(TAG, "onAdFailed:" + errorCode);
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdClicked() {
            MainActivity.canShowInsertAd = false;
        }

        @Override
        public void onAdLeave() {
        }

        @Override
        public void onAdOpened() {
            MainActivity.canShowInsertAd = false;
        }

        @Override
        public void onAdImpression() {
        }
    };

    public void init() {
        interstitialAd = new InterstitialAd(MainActivity.Instance);
        interstitialAd.setAdId(AdIds.interstitialAdId);
        interstitialAd.setAdListener(adListener);
        showInterstitialAd(true);
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                try {
                    showInterstitialAd(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // The first timer run comes right after the direct preload above; while that load is
        // pending, it returns at the isPreloadMode check.
        timer.schedule(task, 0, 15000);
    }

    private void loadInterstitialAd() {
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    public synchronized void showInterstitialAd(boolean preload) {
        Log.e(TAG, "preload:" + preload);
        if (preload) {
            if (isPreloadMode) {
                return;
            }
        }
        // A preload with an ad already loaded, or a load pending, has nothing to do. A non-preload
        // call shows that ad instead.
        if (interstitialAd != null && (interstitialAd.isLoaded() || interstitialAd.isLoading()) && preload) {
            return;
        }
        // Example: preload false with nothing loaded sets isPreloadMode to false and loads, so
        // onAdLoaded shows the ad. If a preload is still pending, this also flips the flag, so
        // that pending load is shown as well.
        boolean reallyPlayed = (interstitialAd != null && interstitialAd.isLoaded());
        isPreloadMode = preload;
        if (reallyPlayed) {
            Log.d(TAG, "Play Interstitial");
            interstitialAd.show(MainActivity.Instance);
        } else {
            loadInterstitialAd();
        }
    }
}
