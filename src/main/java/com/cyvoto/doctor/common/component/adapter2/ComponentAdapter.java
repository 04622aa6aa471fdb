/*
 * Base component adapter that holds the item list, an item listener and the RecyclerView adapter
 * that it forwards change notifications to. Subclasses supply bindItem, and the notify methods
 * only take effect after setAdapter.
 */
package com.cyvoto.doctor.common.component.adapter2;

import android.support.v7.widget.RecyclerView;

import com.cyvoto.doctor.common.component.holder.Component;
import com.cyvoto.doctor.common.component.listener.OnComponentItemListener;

import java.util.List;

public abstract class ComponentAdapter<K extends Component, T >implements ComponentAdapterApi<K, T> {

    public List<T> data;
    public OnComponentItemListener itemListener;
    public RecyclerView.Adapter adapter;

    public void setListener(OnComponentItemListener listener) {
        this.itemListener = listener;
    }
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void notifyDataChanged() {
        // Until setAdapter is called, the change notification is dropped without error.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChanged(int id) {
        if(adapter != null){
            adapter.notifyItemChanged(id);
        }
    }

    @Override
    public void clearResources() {
    }
    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    public void setData(List<T> data) {
        this.data = data;
    }
}
