/*
 * Adapter that puts an optional header view at position 0, ahead of rows inflated from a layout;
 * binding leaves every row as inflated.
 */
package com.briletec.company.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briletec.company.R;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {
    public final int TYPE_HEADER = 1;  //说明是带有Header的
    public final int TYPE_ITEM = 2;  //说明是不带有header和footer的

    private View headerView;
    private List items = new ArrayList<>();

    public MainAdapter(View headerView) {
        this.headerView = headerView;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type wraps the same header view instance each time. ViewHolder is abstract,
        // so an empty anonymous subclass is needed to construct one.
        if (headerView != null && viewType == TYPE_HEADER) return new RecyclerView.ViewHolder(headerView) {};
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main, parent, false);
        return new RecyclerView.ViewHolder(layout){};
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With a header, the count is the list size plus one, because the header takes position 0.
        // With no header view, the adapter reports zero rows.
        return headerView == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 with a header present maps to TYPE_HEADER; every other position gets
        // TYPE_ITEM.
        if (headerView == null || position != 0) {
            return TYPE_ITEM;
        }
        return TYPE_HEADER;
    }
}
