// Stand-in for the HMS Ads native ad options.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {
    public static class Builder {
        /**
         * Ignored here, while the real builder places the ad-choices icon by it.
         */
        public Builder setChoicesPosition(int position) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
