/*
 * Receives taps, child taps and long presses on an item, each with the view, the item and its id.
 */
package com.cyvoto.doctor.common.component.listener;

import android.view.View;

// Item Click Listener
public interface OnComponentItemListener<T> {
    void onItemClick(View v, T item, int id);

    void onItemChildClick(int childIndex, View v, T item, int id);

    void onItemLongClick(View v, T item, int id);
}
