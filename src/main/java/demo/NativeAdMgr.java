/*
 * Shows a native interstitial ad over the game. init, called from MainActivity.initEngine, builds
 * an invisible frame holding the inflated ad view and creates the loader. loadAd requests an ad
 * only while none is held; the loaded callback tells JS, stores the ad and calls showAd to bind
 * its fields and make the frame visible. closeAd, reached from the close button or a dislike,
 * hides the frame and destroys the ad so the next loadAd can fetch another. init must run before
 * loadAd, showAd or closeAd.
 */
package demo;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import layaair.game.browser.ExportJavaFunction;

public class NativeAdMgr {
    private static final String TAG = "NativeAdMgr";

    /**
     * Eagerly created singleton that MainActivity and the listeners reach through Instance.
     */
    public static NativeAdMgr Instance = new NativeAdMgr();
    private NativeAdLoader nativeAdLoader;
    private NativeView nativeView;
    /**
     * Non-null while an ad is held; loadAd skips requests until closeAd clears it.
     */
    private NativeAd nativeAd;
    private FrameLayout fram;

    public void init() {
        fram = new FrameLayout(MainActivity.Instance);
        LayoutInflater inflater = (LayoutInflater) MainActivity.Instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; its layout params are set later in the posted runnable.
        nativeView = (NativeView) inflater.inflate(R.layout.native_interstitial, null);
        FrameLayout.LayoutParams lp = new  FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        MainActivity.Instance.addContentView(fram, lp);
        View closeBtn = nativeView.findViewById(R.id.close_btn);
        // The click work is posted to a handler on the calling thread, then hides navigation and
        // closes the ad.
        closeBtn.setOnClickListener(view -> new Handler().post(new Runnable() {
            @Override
            public void run() {
                Utils.hideNavigation(MainActivity.Instance.getWindow());
                NativeAdMgr.this.closeAd();
            }
        }));
        // 1. 建立NativeAdLoader对象，参数包括上下文Context和广告位ID。
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(MainActivity.Instance, AdIds.nativeAdIds);
        // 2. 设置原生广告回调，应用必须通过该回调获取返回的原生广告实例。
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            // 广告加载成功回调。
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // JS learns of success before showAd runs; a failed load sends false instead.
                ExportJavaFunction.CallBackToJS(JSBridge.class,"showNativeInterstitialAd",true);
                NativeAdMgr.Instance.nativeAd = ad;
                ad.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                        NativeAdMgr.this.closeAd();
                    }
                });
                NativeAdMgr.this.showAd();
            }
        }).setAdListener(new AdListener() {
            /**
             * 广告加载失败回调。
             *
             * @param errorCode 错误码
             */
            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "onAdFailed:" + errorCode);
                // A failure is only reported to JS, and no retry is made here.
                ExportJavaFunction.CallBackToJS(JSBridge.class,"showNativeInterstitialAd",false);
            }

            @Override
            public void onAdClicked() {
                // Called when an ad is clicked.
                MainActivity.canShowInsertAd = false;
            }
        });
        // 3. 设置广告标识AdChoice的位置。
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .build();
        // 4. 使用建造器NativeAdLoader构建广告请求类。
        nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        // 5. 布局广告视图，初始隐藏。

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The ad box is a fixed 387x300 dp, anchored top-left and placed by margins.
                int adWidth = Utils.dp2px(MainActivity.Instance,387);
                int adHeight = Utils.dp2px(MainActivity.Instance,300);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adWidth, adHeight);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                DisplayMetrics dm = MainActivity.Instance.getResources().getDisplayMetrics();
                int screenH = dm.heightPixels;
                int screenW = dm.widthPixels;
                Log.e(TAG,"screenHeight:"+screenH+" screenWidth:"+screenW);
                // Top margin is about 1/36 of the screen height, roughly 30 px at 1080.
                lp.topMargin = (int) (screenH *0.0277777777777777777777);
                // Width of a 16:9 area at the screen's height; 1080 gives 1920. The left offset is
                // scaled from a 1920 baseline to this width.
                double width16x9 = 16*screenH/9D;
                Log.e(TAG,"width2:"+width16x9);
                int gap = 0;
                // With a navigation bar the box shifts 80 baseline px right.
                if(Utils.navigationBarExist(MainActivity.Instance)){
                    gap = 80;
                }
                // Worked example: screenW 2340, width16x9 1920 and gap 0 give 1170 - 550 = 620 px.
                // gap 80 gives 1170 - 470 = 700 px.
                lp.leftMargin = (int)(screenW/2D + (gap-550)/1920D*width16x9);

                fram.addView(nativeView, lp);
                // The frame stays hidden until showAd makes it visible.
                fram.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The work is posted to JSBridge.m_Handler rather than run inline. Destroying and nulling
     * nativeAd is what lets loadAd request again.
     */
    public void closeAd() {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                fram.setVisibility(View.INVISIBLE);
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
            }
        });
    }

    public void showAd() {
        // If the frame is already visible, the newly stored ad is not bound.
        if (fram != null && fram.getVisibility() == View.VISIBLE) {
            return;
        }
        // Binds title, media, source and call-to-action views. Source and call-to-action are
        // hidden when the ad lacks them, and setNativeAd registers the view for clicks.
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));

        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        // 至少注册一个交互控件或布局能够响应点击事件，建议注册完整的控件集合。
        nativeView.setNativeAd(nativeAd);
        fram.setVisibility(View.VISIBLE);
    }

    public void loadAd() {
        // While an ad is held, from load until closeAd, no new request is sent.
        if (nativeAd != null) {
            return;
        }
        Log.e(TAG, "loadAd: 232323");
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }
}
