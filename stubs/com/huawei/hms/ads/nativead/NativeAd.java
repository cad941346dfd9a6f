// Stand-in for an HMS Ads native ad, made from the slot id it was loaded for.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;

import com.huawei.hms.ads.AdListener;

public class NativeAd {
    final AdListener adListener;
    private final String adId;

    NativeAd(String adId, AdListener adListener) {
        this.adId = adId;
        this.adListener = adListener;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /**
     * Fixed text here, as the other getters give fixed values, while the real ad returns what the
     * ad server sent.
     */
    public String getTitle() {
        return "Ad " + adId;
    }

    public MediaContent getMediaContent() {
        return new MediaContent(Color.rgb(0, 120, 200));
    }

    public String getAdSource() {
        return "Ads";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
    }
}
