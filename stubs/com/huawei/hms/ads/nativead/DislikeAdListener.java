// Stand-in for the HMS Ads dislike listener.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
