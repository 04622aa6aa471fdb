/*
 * Static helpers that fade a view out or in with an AlphaAnimation and keep the final alpha after
 * it ends.
 */
package com.briletec.company.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class FadeAnimationUtils {

    public static void fadeOut(View view, int duration) {
        // A null view or a negative duration does nothing; zero is accepted.
        if (view != null && duration >= 0) {
            AlphaAnimation running = new AlphaAnimation(1.0f, 0.0f);
            running.setDuration(duration);
            running.setFillAfter(true);
            view.startAnimation(running);
        }
    }

    public static void fadeIn(View view, int duration) {
        if (view != null && duration >= 0) {
            AlphaAnimation running = new AlphaAnimation(0.0f, 1.0f);
            running.setDuration(duration);
            running.setFillAfter(true);
            view.startAnimation(running);
        }
    }
}
