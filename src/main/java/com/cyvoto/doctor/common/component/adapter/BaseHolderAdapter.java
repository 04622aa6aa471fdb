/*
 * Base RecyclerView adapter. It inflates getLayoutId() for each view holder and wraps the view in
 * a ComponentViewHolder whose component comes from createHolder. Binding and item count are passed
 * on to bindHolder and getDataCount, so a subclass supplies the layout, component, binding and
 * count.
 */
package com.cyvoto.doctor.common.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.component.holder.BaseComponent;
import com.cyvoto.doctor.common.component.holder.ComponentViewHolder;

public abstract class BaseHolderAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        final View root = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // The anonymous subclass sends the holder's component creation back to this adapter's
        // createHolder, so each new holder asks the adapter for its component.
        final RecyclerView.ViewHolder holder = new ComponentViewHolder(context, root) {

            @Override
            public BaseComponent createComponent() {
                return createHolder();
            }
        };

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public abstract int getLayoutId();

    public abstract BaseComponent createHolder();

    public abstract void bindHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataCount();

    @Override
    public int getItemCount() {
        return getDataCount();
    }

}
