/*
 * Binds the name, card-number and divider views of a ChildrenViewHolder by id at construction.
 * unbind clears them, and a second call throws IllegalStateException.
 */
package com.briletec.tax.ui.special.children.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class ChildrenViewHolderUnbinder<T extends ChildrenAdapter.ChildrenViewHolder> implements Unbinder {

    protected T target;

    public ChildrenViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mTvName = finder.findRequiredViewAsType(source, R.id.family_tv_name, "field 'mTvName'", TextView.class);
        target.mTvSpouseIdcard = finder.findRequiredViewAsType(source, R.id.family_tv_spouse_idcard, "field 'mTvSpouseIdcard'", TextView.class);
        // The divider is held as a plain View, so it is found without a type check.
        target.mViewLine = finder.findRequiredView(source, R.id.family_view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null target is the sign that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvSpouseIdcard = null;
        target.mViewLine = null;

        this.target = null;
    }
}
