// Stand-in for the HMS Ads banner: a plain solid view; a click reaches AdListener.onAdClicked.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends View {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 160, 0));
        setOnClickListener(v -> listener.onAdClicked());
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * This and setBannerRefresh do nothing here, while the real banner uses the size and the
     * refresh interval.
     */
    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        Log.i("BannerView", "load " + adId);
        HwAds.request(() -> listener.onAdLoaded(), code -> listener.onAdFailed(code));
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
