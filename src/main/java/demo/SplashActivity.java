/*
 * Shows a splash ad at launch and then moves on to MainActivity. onCreate makes the window
 * full-screen, initialises the ads SDK and calls loadAd, which requests the splash ad and arms a
 * 10-second timeout. A failed load, a dismissed ad or the timeout each call jump, which opens
 * MainActivity and finishes this activity one second later. hasPaused guards jump: it is set on
 * the first jump and in onStop, so the move happens once and not while the activity is in the
 * background, and onRestart clears it and jumps at once.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.qmhd.hdjhsj.huawei.R;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private static final int AD_TIMEOUT = 10000;
    private static final int MSG_AD_TIMEOUT = 1001;

    private boolean hasPaused = false;

    private SplashView splashView;

    /**
     * handle the timeout message.
     * When the time is up, jump to the app main screen.
     */
    private final Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Jumps only while the window has focus; otherwise the timeout is dropped and the move
            // waits for another trigger such as onRestart. Returning false lets the Handler's own
            // handleMessage run as well.
            if (hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    private final SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
        @Override
        public void onAdLoaded() {
            // Called when an ad is loaded successfully.
            Log.i(TAG, "SplashAdLoadListener onAdLoaded.");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Called when an ad fails to be loaded.
            Log.i(TAG, "SplashAdLoadListener onAdFailedToLoad, AdIds.splashAdIds: " + AdIds.splashAdIds);
            Log.i(TAG, "SplashAdLoadListener onAdFailedToLoad, errorCode: " + errorCode);
            // A failed load goes straight to the main screen instead of waiting for the timeout.
            jump();
        }

        @Override
        public void onAdDismissed() {
            // Called when an ad is closed.
            Log.i(TAG, "SplashAdLoadListener onAdDismissed.");
            jump();
        }
    };

    private final SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
        @Override
        public void onAdShowed() {
            // Called when an ad is displayed.
            Log.i(TAG, "SplashAdDisplayListener onAdShowed.");
        }

        @Override
        public void onAdClick() {
            // Called when an ad is clicked.
            Log.i(TAG, "SplashAdDisplayListener onAdClick.");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setWindowFullScreen(this.getWindow());

        setContentView(R.layout.activity_splash);

        AdSampleApplication.Instance.addActivity(this);

        // The SDK is initialised before loadAd makes the first request.
        HwAds.init(this);
        loadAd();
    }

    private void loadAd() {

        Log.i(TAG, "Start to load ad");

        // The splash ad is always requested in portrait.
        int orientation = Configuration.ORIENTATION_PORTRAIT;

        AdParam adParam = new AdParam.Builder().build();

        splashView = findViewById(R.id.splash_ad_view);

        // Set a listener for the splash ad.
        splashView.setAdDisplayListener(adDisplayListener);

        // Configure slogan, logo and audio focus type before you call the load() method.
        splashView.setSloganResId(R.drawable.loading);
        splashView.setLogo(findViewById(R.id.logo_area));
        splashView.setLogoResId(R.mipmap.ic_launcher);
        splashView.setMediaNameResId(com.umeng.umzid.R.string.app_name);
        splashView.setAudioFocusType(1);

        splashView.load(AdIds.splashAdIds, orientation, adParam, splashAdLoadListener);
        Log.i(TAG, "End to load ad");

        // Jump to the main screen if the ad has not finished in time.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Clearing any earlier timeout first keeps only one pending; AD_TIMEOUT of 10000 ms gives
        // the ad up to 10 seconds.
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    private void jump() {
        Log.i(TAG, "jump hasPaused: " + hasPaused);
        // The first caller wins: later calls from the listener, the timeout or onStop's aftermath
        // do nothing until onRestart clears the flag.
        if (!hasPaused) {
            hasPaused = true;
            Log.i(TAG, "jump into application");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish is delayed one second after startActivity, so this screen stays up while
            // MainActivity opens.
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "SplashActivity onStop.");
        // Once stopped, the pending timeout is cancelled and jump is blocked, so MainActivity is
        // not opened from the background.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        Log.i(TAG, "SplashActivity onRestart.");
        super.onRestart();
        // Coming back to the foreground, e.g. after another screen covered this one, clears the
        // guard and moves on at once.
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "SplashActivity onDestroy.");
        super.onDestroy();
        // splashView is null if the activity ends before loadAd has assigned it.
        if (splashView != null) {
            splashView.destroyView();
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "SplashActivity onPause.");
        super.onPause();
        // Pause and resume are forwarded so that the splash view follows the activity's lifecycle.
        if (splashView != null) {
            splashView.pauseView();
        }
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "SplashActivity onResume.");
        super.onResume();
        if (splashView != null) {
            splashView.resumeView();
        }
    }

}
