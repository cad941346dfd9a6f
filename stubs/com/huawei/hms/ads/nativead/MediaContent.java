// Stand-in for the HMS Ads native media content: the colour its media view shows.
package com.huawei.hms.ads.nativead;

public class MediaContent {
    public final int color;

    public MediaContent(int color) {
        this.color = color;
    }
}
