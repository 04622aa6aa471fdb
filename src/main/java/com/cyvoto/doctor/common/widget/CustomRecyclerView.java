/*
 * A RecyclerView that records the action of each touch event dispatched to it and exposes it
 * through TouchEventProvider. CustomRefreshLayout uses this to keep a pull from starting while the
 * list is being touched.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomRecyclerView extends RecyclerView implements TouchEventProvider {
    /**
     * Starts as ACTION_UP, so the list counts as untouched before its first event.
     */
    private int lastTouchAction = MotionEvent.ACTION_UP;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before RecyclerView handles the event, so it reflects the event even when
        // scrolling consumes it.
        lastTouchAction = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    public int getEventAction() {
        return lastTouchAction;
    }

    @Override
    public int getCurrentTouchEvent() {
        return lastTouchAction;
    }
}
