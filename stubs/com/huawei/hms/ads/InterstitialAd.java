// Stand-in for the HMS Ads interstitial: fills from its slot id, or fails with HwAds.failCode.
// A load asked for while one is pending is dropped.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        if (loading) {
            return;
        }
        loading = true;
        HwAds.request(() -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        }, code -> {
            loading = false;
            listener.onAdFailed(code);
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "show " + adId);
        // Only onAdOpened is reported here, while the real interstitial also calls onAdClosed once
        // the user closes the ad.
        HwAds.answer(() -> listener.onAdOpened());
    }
}
