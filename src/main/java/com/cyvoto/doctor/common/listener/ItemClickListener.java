package com.cyvoto.doctor.common.listener;

import android.view.View;

/**
 * Taps on a list row or on a view inside it; implementations override the one they need.
 */
public abstract class ItemClickListener<T> {

    /**
     * Both taps do nothing by default, so a subclass overrides only the one it handles.
     */
    public void onItemClick(View view, T item, int position) {
    }

    public void onItemChildClick(View view, T item, int position) {
    }
}
