/*
 * Draws a picker as a column of rows around the current item and moves that item by vertical
 * drags. Every change goes through setCurrentItem, which clamps the index, calls rebuild to refill
 * the rows and then notifies the listeners. rebuild sets the adapter's current index first, so
 * that row gets the large text.
 */
package com.cyvoto.doctor.common.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvoto.doctor.common.widget.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the current item sits in the middle row with its neighbours above and below;
 * dragging up or down by a row's height moves to the next or previous item.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Where the last whole-row step was counted from, so a drag shorter than a row carries over to
     * the next move.
     */
    private float lastY;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index, clamped to the items there are, and tells the listeners when it changed. */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Clamps into range: with 10 items, -3 becomes 0 and 12 becomes 9.
        index = Math.max(0, Math.min(index, adapter.getItemCount() - 1));
        int old = currentItem;
        currentItem = index;
        rebuild();
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        if (adapter == null || adapter.getItemCount() == 0) {
            removeAllViews();
            return;
        }
        if (currentItem >= adapter.getItemCount()) {
            currentItem = Math.max(0, adapter.getItemCount() - 1);
        }
        adapter.setCurrentIndex(currentItem);
        // The row count is always odd, so the current item has a middle row: 5 gives half 2 and 5
        // rows, and 4 also gives 5 rows.
        int half = visibleItems / 2;
        int rows = half * 2 + 1;
        // When the row count matches, the existing children are passed back to the adapter to be
        // refilled instead of inflating new ones.
        boolean reuse = getChildCount() == rows;
        if (!reuse) {
            removeAllViews();
        }
        for (int k = 0; k < rows; k++) {
            int i = currentItem - half + k;
            boolean real = i >= 0 && i < adapter.getItemCount();
            // Rows before the first item or past the last are filled with item 0 and made
            // invisible, so they keep their height and the current item stays centred.
            View row = adapter.getItemView(real ? i : 0, reuse ? getChildAt(k) : null, this);
            row.setVisibility(real ? VISIBLE : INVISIBLE);
            if (!reuse) {
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row height comes from the first child; before layout it is 0, and moves are ignored.
        int rowHeight = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rowHeight > 0) {
                    float dy = event.getY() - lastY;
                    // Dragging down moves to earlier items: with 40-pixel rows, a 95-pixel drag
                    // gives 2 steps, lastY advances 80, 15 carries over, and item 5 becomes 3.
                    int steps = (int) (dy / rowHeight);
                    if (steps != 0) {
                        lastY += steps * rowHeight;
                        setCurrentItem(currentItem - steps);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
