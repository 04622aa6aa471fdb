/*
 * Lets the owner switch off swipe paging. While pagingEnabled is false, both touch hooks return
 * false, so the pager neither takes touches from its pages nor scrolls on a drag, yet
 * setCurrentItem still changes pages.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose swiping can be turned off, so pages change only when the code says.
 */
public class IndexViewPager extends ViewPager {

    /**
     * Starts true, so the pager pages like a plain ViewPager until paging is disabled.
     */
    private boolean pagingEnabled = true;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
