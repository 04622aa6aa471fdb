/*
 * Adapter over a caller-supplied list in which every row is a BaseViewHolder, inflated from the
 * layout that getLayoutId returns for its view type and filled by convert with the element at that
 * position. The create and bind methods are public so a wrapper such as HeaderFooterAdapter can
 * call them with its own view types and shifted positions.
 */
package com.cyvoto.doctor.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }



    /**
     * Keeps the caller's list reference, so later changes to that list show up once the adapter is
     * notified.
     */
    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = BaseViewHolder.create(parent, getLayoutId(viewType));
        return viewHolder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    public abstract int getLayoutId(int viewType);

}
