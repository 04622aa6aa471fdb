/*
 * Binds EducationActivity's views through ButterKnife and fills ten activity fields from required
 * views. Five of them (add-degree, add-occupation, commit, desuetude and help) get a debouncing
 * click listener that passes the clicked view to the single onViewClicked(v). Because every click
 * lands in that one method, the activity has to tell the clicks apart by the view it receives.
 * unbind() nulls all ten fields, detaches the five listeners and clears the binder's own target.
 * Any later call to unbind() throws.
 */
package com.briletec.tax.ui.special.education;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.ReportYearView;

public class EducationActivityBinder<T extends EducationActivity> implements Unbinder {
    protected T target;

    /**
     * One reference for each clickable view. unbind() nulls the target's own fields first, so
     * these references are what let it remove the listeners afterwards.
     */
    private View addDegreeView;
    private View addOccupationView;
    private View commitView;
    private View desuetudeView;
    private View helpView;

    public EducationActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails, with the quoted description in its message, when the id is not
        // in the source. castView then checks that the view is a TextView before it is stored.
        view = finder.findRequiredView(source, R.id.education_tv_add_degree, "field 'mTvDegree' and method 'onViewClicked'");
        target.mTvDegree = finder.castView(view, R.id.education_tv_add_degree, "field 'mTvDegree'", TextView.class);
        addDegreeView = view;
        // DebouncingOnClickListener filters rapid repeated taps before doClick runs. The listener
        // holds the final target parameter rather than this.target, so it keeps a reference to the
        // activity until unbind() detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.education_tv_add_occupation, "field 'mTvAddOccupation' and method 'onViewClicked'");
        target.mTvAddOccupation = finder.castView(view, R.id.education_tv_add_occupation, "field 'mTvAddOccupation'", TextView.class);
        addOccupationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views like this one get no listener, so the binder keeps no separate
        // reference to them.
        target.mTvCash = finder.findRequiredViewAsType(source, R.id.common_tv_cash, "field 'mTvCash'", TextView.class);
        view = finder.findRequiredView(source, R.id.common_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = finder.castView(view, R.id.common_tv_commit, "field 'mTvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.common_tv_desuetude, "field 'mTvDesuetude' and method 'onViewClicked'");
        target.mTvDesuetude = finder.castView(view, R.id.common_tv_desuetude, "field 'mTvDesuetude'", TextView.class);
        desuetudeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLyYear = finder.findRequiredViewAsType(source, R.id.education_ly_year, "field 'mLyYear'", ReportYearView.class);
        target.mTvAmountDeducted = finder.findRequiredViewAsType(source, R.id.rental_tv_amount_deducted, "field 'mTvAmountDeducted'", TextView.class);
        target.mRecyclerviewDegree = finder.findRequiredViewAsType(source, R.id.degree_recyclerview, "field 'mRecyclerviewDegree'", RecyclerView.class);
        target.mRecyclerviewOccupation = finder.findRequiredViewAsType(source, R.id.occupation_recyclerview, "field 'mRecyclerviewOccupation'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.special_tv_help, "field 'specialTvHelp' and method 'onViewClicked'");
        target.specialTvHelp = finder.castView(view, R.id.special_tv_help, "field 'specialTvHelp'", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind(), since the first one leaves this.target null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDegree = null;
        target.mTvAddOccupation = null;
        target.mTvCash = null;
        target.mTvCommit = null;
        target.mTvDesuetude = null;
        target.mLyYear = null;
        target.mTvAmountDeducted = null;
        target.mRecyclerviewDegree = null;
        target.mRecyclerviewOccupation = null;
        target.specialTvHelp = null;

        // Each listener is cleared before its reference is dropped. Otherwise the view would keep
        // the activity captured by the anonymous class.
        addDegreeView.setOnClickListener(null);
        addDegreeView = null;
        addOccupationView.setOnClickListener(null);
        addOccupationView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        desuetudeView.setOnClickListener(null);
        desuetudeView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        this.target = null;
    }
}
