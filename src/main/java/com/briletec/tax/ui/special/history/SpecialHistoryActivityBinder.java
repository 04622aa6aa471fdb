/*
 * Fills SpecialHistoryActivity's recycler view and refresh layout fields through ButterKnife and
 * nulls them in unbind(). No click listeners are attached.
 */
package com.briletec.tax.ui.special.history;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.tax.R;

public class SpecialHistoryActivityBinder<T extends SpecialHistoryActivity> implements Unbinder {
    protected T target;

    public SpecialHistoryActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Both lookups fail if the id is missing from the source or the view found has a different
        // class.
        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, because the first one sets target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
