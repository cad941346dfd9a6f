// Stand-in for the HMS update client: answers with the available update, if any.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The update on offer; null: none. Set only by a test. */
    public static ApkUpgradeInfo update = null;

    /**
     * No store is asked here, and the three error and market callbacks are never called.
     */
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        final Intent intent = new Intent();
        if (update != null) {
            intent.putExtra("updatesdk_update_info", update);
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }
}
