/*
 * Stand-in for blankj utilcode 1.x (package com.blankj.utilcode.utils), which no registry serves:
 * only the members this project calls, written from their callers.
 */
package com.blankj.utilcode.utils;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
