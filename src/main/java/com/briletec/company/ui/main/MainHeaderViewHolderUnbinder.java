/*
 * Binds MainHeaderViewHolder's banner and button grid into its fields, and wires the more view to
 * onViewClicked through a debouncing click listener. The more view is kept in a field so unbind
 * can remove that listener. Unbind clears the fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.briletec.company.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomBannerView;
import com.briletec.company.R;

public class MainHeaderViewHolderUnbinder<T extends MainHeaderViewHolder> implements Unbinder {
    protected T target;

    private View moreView;

    public MainHeaderViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.bannerView = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'bannerView'", CustomBannerView.class);
        target.mRecylerViewBtn = finder.findRequiredViewAsType(source, R.id.main_page_btn_recyclerview, "field 'mRecylerViewBtn'", RecyclerView.class);
        moreView = finder.findRequiredView(source, R.id.main_page_tv_more, "method 'onViewClicked'");
        // The debouncing listener filters rapid repeated clicks before it calls doClick.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerView = null;
        target.mRecylerViewBtn = null;

        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
