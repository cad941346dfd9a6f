// Stand-in for the HMS game services' client: init succeeds, or fails with initStatus or initFailure.
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    /** 0: init succeeds. Any other value: init fails with an ApiException of this status code. Set only by a test. */
    public static int initStatus = 0;
    /** When set, init fails with this exception instead. Set only by a test. */
    public static Exception initFailure;

    /**
     * The params are ignored here, while the real client starts the game services with them.
     */
    public Task<Void> init(AppParams params) {
        Log.i("JosAppsClient", "init status " + initStatus);
        return new Task<>(null, initFailure != null ? initFailure : initStatus == 0 ? null : new ApiException(initStatus));
    }
}
