/*
 * Binds AlimonyActivity's view fields to views in the given source and routes clicks on six views
 * to the activity's single onViewClicked method. Five of those clickable views are also stored on
 * the activity, while the help view only gets a listener. Four more views (the cash text, two
 * family lists and the year view) are bound without listeners. unbind clears every field set on
 * the target, removes all six listeners, and can run only once.
 */
package com.briletec.tax.ui.special.alimony;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomFamilyListView;
import com.briletec.tax.widget.layout.ReportYearView;

public class AlimonyActivityUnbinder<T extends AlimonyActivity> implements Unbinder {

    /**
     * One field for each view that receives a click listener, so that unbind can remove exactly
     * those six listeners.
     */
    private View addView;
    private View addView2;
    private View addModeView;
    private View commitView;
    private View desuetudeView;
    private View helpView;

    protected T target;

    /**
     * Every lookup uses a required finder, so each id must be present in source; if one is
     * missing, construction stops there and the later fields are never set.
     */
    public AlimonyActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        addView = finder.findRequiredView(source, R.id.alimoy_tv_add, "field 'mTvAdd' and method 'onViewClicked'");
        target.mTvAdd = finder.castView(addView, R.id.alimoy_tv_add, "field 'mTvAdd'", TextView.class);
        // Each listener forwards to the same onViewClicked, which has to tell the views apart by
        // id.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        addView2 = finder.findRequiredView(source, R.id.alimoy_tv_add2, "field 'mTvAdd2' and method 'onViewClicked'");
        target.mTvAdd2 = finder.castView(addView2, R.id.alimoy_tv_add2, "field 'mTvAdd2'", TextView.class);
        addView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        addModeView = finder.findRequiredView(source, R.id.alimoy_tv_add_mode, "field 'mTvAddMode' and method 'onViewClicked'");
        target.mTvAddMode = finder.castView(addModeView, R.id.alimoy_tv_add_mode, "field 'mTvAddMode'", TextView.class);
        addModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mTvCash is bound but gets no click listener.
        target.mTvCash = finder.findRequiredViewAsType(source, R.id.common_tv_cash, "field 'mTvCash'", TextView.class);
        commitView = finder.findRequiredView(source, R.id.common_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = finder.castView(commitView, R.id.common_tv_commit, "field 'mTvCommit'", TextView.class);
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        desuetudeView = finder.findRequiredView(source, R.id.common_tv_desuetude, "field 'mTvDesuetude' and method 'onViewClicked'");
        target.mTvDesuetude = finder.castView(desuetudeView, R.id.common_tv_desuetude, "field 'mTvDesuetude'", TextView.class);
        desuetudeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three layouts are bound by type only, and clicks on them are not routed by this
        // binder.
        target.mLyListView = finder.findRequiredViewAsType(source, R.id.alimony_ly_listview, "field 'mLyListView'", CustomFamilyListView.class);
        target.mLyParent = finder.findRequiredViewAsType(source, R.id.alimony_ly_parent_list, "field 'mLyParent'", CustomFamilyListView.class);
        target.mLyYear = finder.findRequiredViewAsType(source, R.id.alimony_ly_year, "field 'mLyYear'", ReportYearView.class);
        // The help view has no matching activity field, only a click handler, so unbind only
        // detaches its listener.
        helpView = finder.findRequiredView(source, R.id.special_tv_help, "method 'onViewClicked'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first call, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views.
        target.mTvAdd = null;
        target.mTvAdd2 = null;
        target.mTvAddMode = null;
        target.mTvCash = null;
        target.mTvCommit = null;
        target.mTvDesuetude = null;
        target.mLyListView = null;
        target.mLyParent = null;
        target.mLyYear = null;

        // Each stored view loses its listener, so later clicks no longer call into the target.
        addView.setOnClickListener(null);
        addView = null;
        addView2.setOnClickListener(null);
        addView2 = null;
        addModeView.setOnClickListener(null);
        addModeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        desuetudeView.setOnClickListener(null);
        desuetudeView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        this.target = null;
    }
}
