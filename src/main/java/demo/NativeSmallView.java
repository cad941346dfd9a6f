/*
 * Shows a small native ad inside a floating frame over the main activity and refreshes it on a
 * timer. init builds the frame, the ad view and the loader, and places the frame at one of four
 * preset spots chosen by type. loadAd sends a request and arms a 30-second refresh. When an ad
 * arrives it is stored in nativeAd, and showAd binds it and makes the frame visible. closeAd hides
 * the frame and destroys the ad, and asks for a replacement only when IsNewAd was set by the timer
 * or by a click, so loadAd, closeAd and the timer together form the refresh cycle.
 */
package demo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.qmhd.hdjhsj.huawei.R;

public class NativeSmallView {
    /**
     * Shared instance; the loader callback writes the loaded ad into it through Instance.nativeAd.
     */
    public static NativeSmallView Instance = new NativeSmallView();
    private static final String TAG = "NativeSmallView";
    private NativeView nativeView;
    private FrameLayout fram;
    private NativeAdLoader nativeAdLoader;
    private NativeAd nativeAd;
    private double MyType;

    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the timer or by an ad click so that the next closeAd reloads instead of only hiding;
     * closeAd clears it after destroying an ad.
     */
    private boolean IsNewAd = false;
    /**
     * Fires 30 seconds after each loadAd. With an ad held, loadAd closes it and closeAd, seeing
     * IsNewAd, requests the next one; with no ad held, a new request goes out at once.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            IsNewAd = true;
            loadAd();
        }
    };
    public void init(double type) {
        // A second init while an ad is held works as a toggle: it only closes that ad and keeps
        // the existing frame and loader.
        if (nativeAd!=null) {
            closeAd();
            return;
        }
        MyType = type;
        // Detaches the frame from an earlier init so that repeated calls do not stack frames in
        // the content view.
        if (fram != null) {
            ((ViewGroup) fram.getParent()).removeView(fram);
        }
        fram = new FrameLayout(MainActivity.Instance);
        LayoutInflater inflater = (LayoutInflater) MainActivity.Instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nativeView = (NativeView) inflater.inflate(R.layout.native_small_view, null);

        View decorView = MainActivity.Instance.getWindow().getDecorView();

        int screenHeight = decorView.getHeight();
        int screenWidth = decorView.getWidth();


        Log.d("bannerView:     ",screenHeight+"   "+screenWidth);
        // The frame size is a fraction of the decor view, e.g. a 2000x1000 window gives 690x220;
        // if the window has not been laid out yet, both sizes read 0 and the frame gets size 0.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(screenWidth*0.345), (int)(screenHeight*0.22));

        params.gravity = Gravity.CENTER;

        MainActivity.Instance.addContentView(fram, params);


        nativeView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the close until after the click has been dispatched.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Utils.hideNavigation(MainActivity.Instance.getWindow());
                        closeAd();
                    }
                });
            }
        });
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(MainActivity.Instance, AdIds.nativesmallAdIds);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                Log.e(TAG, "ok");
                // Stored on the shared instance so that showAd and closeAd can reach it.
                Instance.nativeAd = ad;
                ad.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                        closeAd();
                    }
                });
                showAd();
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int error) {
                Log.e(TAG, "onAdFailed:" + error);
            }
        });
        NativeAdConfiguration configuration = new NativeAdConfiguration.Builder().setChoicesPosition(2).build();
        // The click listener turns a click into a refresh: setting IsNewAd before loadAd makes
        // closeAd destroy the clicked ad and request another.
        nativeAdLoader = builder.setNativeAdOptions(configuration)
                .setAdListener(new com.huawei.hms.ads.AdListener() {
                    @Override
                    public void onAdClicked() {
                        Log.e(TAG, "---------------------onAdClicked:");
                        IsNewAd = true;
                        loadAd();
                    }

                    @Override
                    public void onAdFailed(int error) {
                        Log.e(TAG, "---------------------onAdFailed:" + error);
                    }
                })
                .build();
        // Deferred to a later turn of the main loop, so the window sizes read here may differ from
        // the ones used for the frame above.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                View decorView = MainActivity.Instance.getWindow().getDecorView();

                int screenHeight = decorView.getHeight();
                int screenWidth = decorView.getWidth();


                // The ad view gets 9% of the width and 20% of the height, pinned to the frame's
                // top-left corner.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(screenWidth*0.09), (int)(screenHeight*0.2));

                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                final DisplayMetrics dm = MainActivity.Instance.getResources().getDisplayMetrics();
                int displayHeight = dm.heightPixels;
                int displayWidth = dm.widthPixels;

                Log.e(TAG,"screenHeight1:"+screenHeight+" "+"screenWidth1:"+screenWidth);
                double width16x9 = displayHeight*16/9D;

                Log.e(TAG,"width2:"+width16x9);
                if (Utils.navigationBarExist(MainActivity.Instance)){
                }


                if (fram!=null) {
                    fram.removeAllViews();
                }

                fram.addView(nativeView,params);


                // Kept hidden until showAd binds an ad.
                fram.setVisibility(View.INVISIBLE);

                // Each type moves the frame by a fraction of the window, e.g. type 0 in a
                // 2000x1000 window puts its top-left corner at (1450, 30); a type outside 0 to 3
                // keeps the centred placement set in init.
                if(type == 0){

                    fram.setX(screenWidth*0.725f);
                    fram.setY(screenHeight*0.03f);
                }
                if(type == 1){

                    fram.setX(screenWidth*0.89f);
                    fram.setY(screenHeight*0.16f);
                }

                if(type == 2){
                    fram.setX(screenWidth*0.03f);
                    fram.setY(screenHeight*0.53f);

                }

                if(type == 3){
                    fram.setX(screenWidth*0.355f);
                    fram.setY(screenHeight*0.03f);
                }



            }
        });

    }

    public void closeAd() {
        Log.e("NativeSmallView", "closeAd: 11111111111111111");
        // The work is posted to JSBridge's handler, so the frame is hidden and the ad destroyed
        // after this call returns, not during it.
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {

                fram.setVisibility(View.INVISIBLE);
                if (nativeAd!=null) {

                    nativeAd.destroy();
                    nativeAd=null;

                    // Cancels the pending refresh so that it cannot fire for the destroyed ad; a
                    // reload below re-arms it.
                    handler.removeCallbacks(runnable);
                    if (IsNewAd) {
                        loadAd();
                    }
                    IsNewAd = false;
                }
            }
        });

    }

    public void showAd() {

        // A visible frame means an ad is already on screen, so the method returns without
        // rebinding.
        if(fram!=null && fram.getVisibility() == View.VISIBLE){
            return;
        }

        // Needs nativeView from init and a loaded nativeAd; the title and media views are bound
        // before setNativeAd.
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        nativeView.setNativeAd(nativeAd);
        fram.setVisibility(View.VISIBLE);

    }

    public void loadAd() {

        // loadAd never replaces a held ad directly; it closes it, and closeAd calls back here only
        // if IsNewAd is set.
        if (nativeAd!=null) {
            closeAd();
            return;
        }
        Log.e(TAG, "loadAd: 232323");
        AdParam adParam = new AdParam.Builder().build();
        nativeAdLoader.loadAd(adParam);

        // Each request arms the 30-second refresh; closeAd cancels it when it destroys an ad.
        handler.postDelayed(runnable,1000*30);
    }
}
