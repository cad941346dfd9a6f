/*
 * Holds the ad slot ids as mutable static strings; BannerMgr passes bannerAdIds and
 * InterstitialMgr passes interstitialAdId to setAdId.
 */
package demo;

public class AdIds {
    public static String splashAdIds = "YOUR_SPLASH_AD_ID";   //开屏ID
    public static String bannerAdIds = "YOUR_BANNER_AD_ID";
    public static String nativeAdIds = "YOUR_NATIVE_AD_ID";
    public static String nativesmallAdIds = "YOUR_NATIVE_SMALL_AD_ID";
    public static String rewardAdId = "YOUR_REWARD_AD_ID";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_ID";
}
