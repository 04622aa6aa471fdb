/*
 * A Banner that records the action of the last touch event dispatched to it and reports it through
 * TouchEventProvider, so a parent such as CustomRefreshLayout can tell whether the banner is being
 * touched.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvoto.doctor.common.widget.banner.Banner;

public class CustomBannerView extends Banner implements TouchEventProvider {

    /**
     * Starts as ACTION_UP, so the banner counts as untouched before any event arrives.
     */
    private int touchAction = MotionEvent.ACTION_UP;

    public CustomBannerView(Context context) {
        super(context);
    }

    public CustomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stored before the Banner handles the event, so the value is current even if the Banner
        // consumes it.
        touchAction = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    public int getEventAction() {
        return touchAction;
    }

    @Override
    public int getCurrentTouchEvent() {
        return touchAction;
    }
}
