// Stand-in for the HMS Ads reward ad: fills from its slot id, or fails with HwAds.failCode; a shown
// ad is watched to the end (opened, rewarded, closed).
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        HwAds.request(() -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Every show here opens, rewards and closes, even when nothing is loaded, while a real
     * rewarded ad grants the reward only when enough of it is watched.
     */
    public void show(Activity activity, final RewardAdStatusListener listener) {
        loaded = false;
        Log.i("RewardAd", "show " + adId);
        HwAds.answer(() -> {
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
