/*
 * Row holder that inflates a layout into the parent and caches child lookups per id, so
 * findViewById runs once per id. It also offers shortcuts for setting text and for handing an
 * image URL to ImageLoader with a SimpleDraweeView.
 */
package com.cyvoto.doctor.common.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseViewHolder extends RecyclerView.ViewHolder  {

    private View itemView;
    private SparseArray<View> viewCache;

    private BaseViewHolder(View view) {
        super(view);
        itemView = view;
        viewCache = new SparseArray<>();
    }

    public static BaseViewHolder create(ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(itemView);
        return viewHolder;
    }

    /**
     * The cast is unchecked: requesting the wrong view class fails with ClassCastException where
     * the result is assigned. A lookup that finds nothing caches null, which the next call treats
     * as a miss and repeats.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View child = viewCache.get(id);
        if (child == null) {
            child = itemView.findViewById(id);
            viewCache.put(id, child);
        }
        return (T) child;
    }

    public View getConvertView() {
        return itemView;
    }


    public void setText2(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setImageUrl(int id, String url) {
        SimpleDraweeView simpleDraweeView = getView(id);
        ImageLoader.loadImage(url, simpleDraweeView);
    }
}
