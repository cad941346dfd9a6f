// Stand-in for the HMS Ads SDK entry point: the ad service is not rebuilt here.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.IntConsumer;

public class HwAds {
    /** 0: every request fills. Any other value: every request fails with this error code. Set only by a test. */
    public static int failCode = 0;
    public static final int ANSWER_MS = 100;
    public static final Handler ANSWER = new Handler(Looper.getMainLooper());

    /** Answers come ANSWER_MS later on the main looper, as the real service's do. */
    public static void answer(Runnable answer) {
        ANSWER.postDelayed(answer, ANSWER_MS);
    }

    /** Answers a request: filled, or failed with the failCode in force when it was made. */
    public static void request(Runnable fill, IntConsumer fail) {
        final int code = failCode;
        answer(() -> {
            if (code != 0) {
                fail.accept(code);
            } else {
                fill.run();
            }
        });
    }

    /**
     * Only logs here, while the real HwAds.init starts the ad SDK.
     */
    public static void init(Context context) {
        Log.i("HwAds", "init");
    }
}
