/*
 * Binds MeCompanyActivity's list and OK button, routing OK taps through a debouncing listener to
 * onViewClicked. unbind undoes this once, clearing both fields and the button's listener.
 */
package com.briletec.company.ui.me.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class MeCompanyUnbinder<T extends MeCompanyActivity> implements Unbinder {
    protected T target;

    private View okView;

    public MeCompanyUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'mRecyclerview'", RecyclerView.class);

        // Looked up as a plain View so the same instance is cast into mTvOk and kept in okView for
        // unbind to detach.
        View view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;
        target.mTvOk = null;

        okView.setOnClickListener(null);
        okView = null;

        this.target = null;

    }
}
