package com.cyvoto.doctor.common.component.listener;

import android.view.View;

// if you are only interested in click events, you can simply inherit this.
public abstract class SimpleItemListener<T> {
    void onItemClick(View v, T item, int id) {

    }

    void onItemChildClick(int childIndex, View v, T item, int id) {

    }
}
