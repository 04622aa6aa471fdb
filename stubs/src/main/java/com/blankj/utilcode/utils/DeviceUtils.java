/*
 * Stand-in for blankj utilcode 1.x (package com.blankj.utilcode.utils), which no registry serves:
 * only the members this project calls, written from their callers.
 */
package com.blankj.utilcode.utils;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
