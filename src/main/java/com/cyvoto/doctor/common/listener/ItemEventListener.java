package com.cyvoto.doctor.common.listener;

import android.view.View;

/**
 * Taps and long presses on a list row.
 */
public interface ItemEventListener<T> {

    void onItemClick(View view, T item, int position);

    /**
     * Both must be implemented; unlike ItemClickListener, there are no empty defaults.
     */
    void onItemLongClick(View view, T item, int position);
}
