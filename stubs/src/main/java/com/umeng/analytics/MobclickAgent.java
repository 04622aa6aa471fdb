/*
 * Plain stand-in for the Umeng analytics SDK (an analytics service, not rebuilt here): events go to
 * the log only.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
