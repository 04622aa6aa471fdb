/*
 * Runs a one-shot alpha animation on a view, from fully opaque to transparent or the reverse.
 * setFillAfter keeps the final alpha after the animation ends, and a null view or a negative
 * duration does nothing.
 */
package com.briletec.tax.data;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ViewFadeUtils {
    public static void fadeOut(View view, int duration) {
        if (view != null && duration >= 0) {
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f,0f);
            fadeOutAnimation.setDuration(duration);
            fadeOutAnimation.setFillAfter(true);
            view.startAnimation(fadeOutAnimation);

        }
    }
    public static void fadeIn(View view, int duration) {
        if (view != null && duration >= 0) {
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0f,1.0f);
            fadeInAnimation.setDuration(duration);
            fadeInAnimation.setFillAfter(true);
            view.startAnimation(fadeInAnimation);
        }
    }
}
