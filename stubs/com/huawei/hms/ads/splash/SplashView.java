// Stand-in for the HMS Ads splash view: a loaded ad is shown at once and dismissed after
// DISPLAY_MS; with HwAds.failCode set the load fails.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class SplashView extends FrameLayout {
    public static final int DISPLAY_MS = 3000;
    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();
    private Runnable dismiss;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * This and the next three setters are ignored here, while the real splash view shows the logo
     * and media name it is given.
     */
    public void setLogo(View logo) {
    }

    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAudioFocusType(int type) {
    }

    public void load(String adId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        Log.i("SplashView", "load " + adId);
        dismiss = listener::onAdDismissed;
        HwAds.request(() -> {
            listener.onAdLoaded();
            displayListener.onAdShowed();
            HwAds.ANSWER.postDelayed(dismiss, DISPLAY_MS);
        }, listener::onAdFailedToLoad);
    }

    public void pauseView() {
    }

    public void resumeView() {
    }

    public void destroyView() {
        HwAds.ANSWER.removeCallbacks(dismiss);
    }
}
