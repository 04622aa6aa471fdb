/*
 * Binds MainPageFragment's recycler view and refresh layout into its fields by id, and sets them
 * back to null on unbind. Unbind drops the target, so a second call throws IllegalStateException.
 */
package com.briletec.company.ui.main;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.company.R;

public class MainPageFragmentUnbinder<T extends MainPageFragment> implements Unbinder {
    protected T target;

    public MainPageFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.main_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
