package com.cyvoto.doctor.common.layout;

import android.content.Context;

/**
 * Screen size and text-size conversions.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A size in sp as pixels. */
    public static float toScaledPixels(Context context, float sp) {
        // scaledDensity follows the user's font-size setting. For example, 14 sp at 3.0 gives 42
        // px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
