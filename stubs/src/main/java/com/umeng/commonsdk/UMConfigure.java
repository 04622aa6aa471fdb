/*
 * Plain stand-in for the Umeng analytics SDK (an analytics service, not rebuilt here): it lets the
 * project's start-up code run and records nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
