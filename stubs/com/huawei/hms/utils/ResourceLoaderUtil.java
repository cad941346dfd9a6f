// Stand-in for the HMS resource loader: the SDK's own resources are not rebuilt, so it needs no context.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    public static void setmContext(Context context) {
    }
}
