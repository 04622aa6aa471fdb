package com.cyvoto.doctor.common.widget;

/**
 * Provide current {@link android.view.MotionEvent} touch action.
 */
public interface TouchEventProvider {
    /**
     * {@link android.view.MotionEvent}
     * @return current {@link android.view.MotionEvent} touch action.
     */
    public int getCurrentTouchEvent();
}
