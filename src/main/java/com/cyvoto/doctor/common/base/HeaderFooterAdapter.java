/*
 * Wraps a BaseListAdapter and adds an optional header row at position 0 and an optional footer row
 * at the end, each built from a caller-supplied View. View types are ViewType ordinals, so the
 * wrapped adapter's createItemViewHolder, and through it getLayoutId, receives NORMAL (2) rather
 * than its own types. Binding skips the header and footer and passes the position shifted past the
 * header.
 */
package com.cyvoto.doctor.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View headerView;
    private View footerView;
    private BaseListAdapter wrappedAdapter;

    enum ViewType {
        HEADER, FOOTER, NORMAL
    }

    public HeaderFooterAdapter(BaseListAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;

    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits after header and data, at the last index.
        return hasHeader() && position == 0 ? ViewType.HEADER.ordinal() :
                (hasFooter() && (position == getItemCount() - 1) ? ViewType.FOOTER.ordinal() : ViewType.NORMAL.ordinal());
    }

    @Override
    public int getItemCount() {
        int count = wrappedAdapter.getItemCount();
        if (hasHeader()) count++;
        if (hasFooter()) count++;
        return count;
    }

    /**
     * Example: a header, 3 items and a footer give 5 rows; position 4 is the footer and positions
     * 1 to 3 bind items 0 to 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(hasHeader() && position == 0) &&!(hasFooter() && position == getItemCount() - 1)) {
            wrappedAdapter.bindViewHolder((BaseViewHolder) holder, headerView != null ? position - 1 : position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.HEADER.ordinal()) {
            // Each header or footer holder wraps the one View set by the caller.
            return new RecyclerView.ViewHolder(headerView){};
        } else if (viewType == ViewType.FOOTER.ordinal()) {
            return new RecyclerView.ViewHolder(footerView){};
        }
        return wrappedAdapter.createItemViewHolder(parent, viewType);
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }
}
