/*
 * Shows and hides one Huawei banner ad inside MainActivity's bannerFram container, placed
 * according to a type value. showBanner and hideBanner flip bannerActive at once on the calling
 * thread, but post the view creation and destruction to JSBridge.m_Handler. A show followed by a
 * hide therefore creates and then destroys the view, in that order, on the main looper. A click on
 * the banner hides it and immediately shows a new one with the last used type.
 */
package demo;

import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

public class BannerMgr {
    private static final String TAG = "BannerMgr";
    /**
     * Eagerly created shared instance that every caller uses.
     */
    public static BannerMgr Instance = new BannerMgr();
    /**
     * Set in the posted show runnable and nulled in the posted hide runnable, so it is null while
     * no banner exists or while its creation is still queued.
     */
    private BannerView bannerView;
    /**
     * Position type of the most recently built banner, reused when a click triggers a replacement
     * banner.
     */
    private double MyType;
    /**
     * True from the moment showBanner accepts a request until hideBanner runs. It is set
     * synchronously, so a second show or hide made before the posted work runs returns early.
     */
    private boolean bannerActive = false;
    /**
     * Set by a click so that the next hideBanner shows a new banner at once; cleared at the end of
     * hideBanner.
     */
    private boolean IsNewAd = false;
    private AdParam adParam;

    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.e(TAG, "onAdLoaded");
        }

        @Override
        public void onAdFailed(int errorCode) {
            Log.e(TAG, "onAdFailed:" + errorCode);
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdClicked() {
            // The destroy that hideBanner posts is queued ahead of the replacement's creation, so
            // the old view is removed first.
            IsNewAd = true;
            hideBanner();
        }

        @Override
        public void onAdLeave() {
        }

        @Override
        public void onAdClosed() {
            Log.e(TAG, "onAdClosed");
        }
    };

    public void showBanner(final double type) {
        // Not while a posted creation is pending, so a repeated show still returns below.
        if (bannerView == null && bannerActive == false) {
            hideBanner();
        }
        if (MainActivity.Instance == null) {
            return;
        }

        if (MainActivity.Instance.bannerFram == null) {
           return;
        }

        if (bannerActive) {
            return;
        }
        bannerActive = true;

        Log.d("广告", "BannerMgr   showBanner");
        JSBridge.m_Handler.post(new Runnable() {

            @Override
            public void run() {
                // Assigned here rather than before posting, so MyType matches the banner actually
                // built.
                MyType = type;
                bannerView = new BannerView(MainActivity.Instance);
                bannerView.setAdId(AdIds.bannerAdIds);
                bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
                MainActivity.Instance.bannerFram.addView(bannerView);
                View rootview = MainActivity.Instance.getWindow().getDecorView();
                // Decor view size in pixels; if the window has not been laid out yet, both are 0
                // and type 0 or 1 moves the frame to 0,0.
                int screenHeight = rootview.getHeight();
                int screenWidth = rootview.getWidth();
                Log.d("bannerView:     ", screenHeight+"   "+screenWidth);
                Log.d(TAG , "广告位置类型:  "+type);
                // Position is a fraction of the window. With a 1080x2340 window, type 0 puts the
                // frame at x 286.2, y 1989 and type 1 at x 561.6, y 1755; any other type leaves it
                // where it was.
                if (type == 0) {
                    MainActivity.Instance.bannerFram.setX(0.265f * screenWidth);
                    MainActivity.Instance.bannerFram.setY(0.85f * screenHeight);
                    Log.d("bannerView:     ", MainActivity.Instance.bannerFram.getX()+"   "+MainActivity.Instance.bannerFram.getY());
                }
                if (type == 1) {
                    MainActivity.Instance.bannerFram.setX(0.52f * screenWidth);
                    MainActivity.Instance.bannerFram.setY(0.75f * screenHeight);
                }

                //1. 设置广告刷新时间为30秒
                bannerView.setBannerRefresh(30);

                //2. 构造广告请求对象AdParam
                adParam = new AdParam.Builder().build();
                // The listener is attached before loadAd, so load results and clicks reach
                // adListener.
                bannerView.setAdListener(adListener);

                //3. 加载广告
                bannerView.loadAd(adParam);

                Log.d("广告", "BannerMgr   bannerView");
            }
        });
    }

    // 隐藏广告
    public void hideBanner()
    {
        Log.d(TAG, "hideBanner广告前");
        if (MainActivity.Instance == null)
        {
            return;
        }
        if (MainActivity.Instance.bannerFram == null)
        {
            return;
        }
        // Only the flag is checked: bannerView is still null while a shown banner's posted creation
        // is pending, and the destroy posted below runs after it.
        if (bannerActive == false) {
            return;
        }
        // Cleared before posting, so a show arriving before the destroy runs is accepted and its
        // creation is queued after the destroy.
        bannerActive = false;
        Log.d(TAG, "hideBanner广告中");
        JSBridge.m_Handler.post(new Runnable()
        {

            @Override public void run() {
                // Runs after the creation runnable posted by the matching show on the same looper,
                // so bannerView has been set by then.
                bannerView.destroy();

                MainActivity.Instance.bannerFram.removeAllViews();
                bannerView = null;
            }
        });

        Log.d(TAG, "hideBanner广告后");
        // After a click, a replacement banner is requested with the last type; the flag is reset
        // only after that call returns.
        if (IsNewAd) {
            showBanner(MyType);
        }
        IsNewAd = false;
    }
}
