/*
 * Contract between a RecyclerView adapter and a component adapter: binding one item to its holder
 * by index, change notifications and releasing resources.
 */
package com.cyvoto.doctor.common.component.adapter2;

import android.support.v7.widget.RecyclerView;

import com.cyvoto.doctor.common.component.holder.Component;

public interface ComponentAdapterApi<K extends Component, T> {
    void notifyDataChanged();

    void bindItem(final K componentHolder, final T item, final int index);

    void setAdapter(RecyclerView.Adapter adapter);

    void notifyItemChanged(final int index);

    void clearResources();

}
