/*
 * Loads and plays a rewarded video ad on request and reports each outcome to
 * JSBridge.videoCallback as a string. play starts a new load each time, and a successful load
 * shows the ad at once, so loading and showing happen as one step.
 */
package demo;

import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public class VideoMgr {
    public static VideoMgr Instance = new VideoMgr();
    private static final String TAG = "VideoMgr";

    private RewardAd rewardAd;

    public void init(){
        // Optional, since loadRewardAd creates the ad object itself when init was never called.
        rewardAd = new RewardAd(MainActivity.Instance, AdIds.rewardAdId);
    }
    public void play() {
        loadRewardAd();
    }
    private void loadRewardAd() {
        if (rewardAd == null) {
            rewardAd = new RewardAd(MainActivity.Instance, AdIds.rewardAdId);
        }
        RewardAdLoadListener listener = new RewardAdLoadListener() {

            @Override
            public void onRewardedLoaded() {
                rewardAdShow();
                Log.e(TAG, "onRewardedLoaded");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e(TAG, "onRewardAdFailedToLoad:" + errorCode);
                JSBridge.videoCallback("onVideoError");
            }
        };
        AdParam adParam = new AdParam.Builder().build();
        // Each play sends a new load on the same RewardAd; the ad is shown from onRewardedLoaded.
        rewardAd.loadAd(adParam, listener);
    }
    private void rewardAdShow() {
        // If the ad is not ready, nothing is shown and no callback is sent.
        if (rewardAd.isLoaded()) {
            RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {

                @Override
                public void onRewardAdOpened() {
                    // Opening a rewarded video clears MainActivity.canShowInsertAd; nothing in
                    // this class sets it back.
                    MainActivity.canShowInsertAd = false;

                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    JSBridge.videoCallback("onVideoError");
                }

                @Override
                public void onRewardAdClosed() {
                    JSBridge.videoCallback("onAdClose");
                }

                @Override
                public void onRewarded(Reward reward) {
                    // onSuccess is sent when the reward is granted, separately from onAdClose, so
                    // the caller can receive both.
                    JSBridge.videoCallback("onSuccess");
                }
            };
            rewardAd.show(MainActivity.Instance, rewardAdStatusListener);
        }
    }
}
