// Stand-in for the HMS core availability check.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** What the check answers: 0 means the services are available. Set only by a test. */
    public static int result = 0;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Fixed answer here, while the real check looks for HMS Core on the device.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return result;
    }
}
