/*
 * Wires the loan summary screen by looking up every required view in the Finder source and storing
 * it on the activity's fields. Seven clickable views share one debounced path into
 * target.onViewClicked(v): add housing loan, add loan, add spouse, commit, desuetude, base content
 * and help. The handler receives the clicked view so it can branch on its id. Each clickable view
 * is also kept in a private field so unbind can take its listener off again. unbind must follow
 * construction exactly once, since a second call throws.
 */
package com.briletec.tax.ui.special.loan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.ReportYearView;

public class LoanActivityUnbinder<T extends LoanActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the six view fields below hold only views that got a click listener; unbind
     * uses them to detach those listeners.
     */
    private View addHousingLoanView;

    private View addLoanView;

    private View addSpouseView;

    private View commitView;

    private View desuetudeView;

    private View baseContentView;

    private View helpView;

    public LoanActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The view is found first and then cast, so one lookup serves both the field and the
        // listener. castView fails with the field description if the layout's view is not a
        // TextView.
        view = finder.findRequiredView(source, R.id.loan_tv_add_housing_loan, "field 'mTvAddHousingLoan' and method 'onViewClicked'");
        target.mTvAddHousingLoan = finder.castView(view, R.id.loan_tv_add_housing_loan, "field 'mTvAddHousingLoan'", TextView.class);
        addHousingLoanView = view;
        // The listener captures the final target parameter rather than this.target, so it still
        // reaches the activity even after unbind nulls the field, until the listener itself is
        // removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.loan_tv_add_loan, "field 'mTvAddLoan' and method 'onViewClicked'");
        target.mTvAddLoan = finder.castView(view, R.id.loan_tv_add_loan, "field 'mTvAddLoan'", TextView.class);
        addLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.loan_tv_add_spouse, "field 'mTvAddSpouse' and method 'onViewClicked'");
        target.mTvAddSpouse = finder.castView(view, R.id.loan_tv_add_spouse, "field 'mTvAddSpouse'", TextView.class);
        addSpouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field and no click use findRequiredViewAsType, which finds and
        // casts in one call.
        target.mTvName = finder.findRequiredViewAsType(source, R.id.family_tv_name, "field 'mTvName'", TextView.class);
        target.mTvSpouseIdcard = finder.findRequiredViewAsType(source, R.id.family_tv_spouse_idcard, "field 'mTvSpouseIdcard'", TextView.class);
        target.mLySpouse = finder.findRequiredViewAsType(source, R.id.family_ly_spouse, "field 'mLySpouse'", LinearLayout.class);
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
        target.mLyYear = finder.findRequiredViewAsType(source, R.id.loan_ly_year, "field 'mLyYear'", ReportYearView.class);
        target.mLyLoanContent = finder.findRequiredViewAsType(source, R.id.loan_ly_loan_content, "field 'mLyLoanContent'", LinearLayout.class);
        // The base content layout is both a stored field and a click target; onViewClicked tells
        // it apart from the other six by v.getId().
        view = finder.findRequiredView(source, R.id.loan_ly_base_content, "field 'mLyBaseContent' and method 'onViewClicked'");
        target.mLyBaseContent = finder.castView(view, R.id.loan_ly_base_content, "field 'mLyBaseContent'", LinearLayout.class);
        baseContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLoanType = finder.findRequiredViewAsType(source, R.id.loan_tv_loan_type, "field 'mTvLoanType'", TextView.class);
        // The help view is bound only for its click, with no field on the target. unbind therefore
        // has no field to clear for it, only its listener.
        view = finder.findRequiredView(source, R.id.special_tv_help, "method 'onViewClicked'");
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
        // Guard against a second unbind after this.target was cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each of the thirteen fields set in the constructor is nulled here so the activity holds
        // no view references once its layout is gone.
        target.mTvAddHousingLoan = null;
        target.mTvAddLoan = null;
        target.mTvAddSpouse = null;
        target.mTvName = null;
        target.mTvSpouseIdcard = null;
        target.mLySpouse = null;
        target.mTvCash = null;
        target.mTvCommit = null;
        target.mTvDesuetude = null;
        target.mLyYear = null;
        target.mLyLoanContent = null;
        target.mLyBaseContent = null;
        target.mTvLoanType = null;

        // Removing each listener drops the anonymous class that holds the target, before the
        // retained view field itself is released.
        addHousingLoanView.setOnClickListener(null);
        addHousingLoanView = null;
        addLoanView.setOnClickListener(null);
        addLoanView = null;
        addSpouseView.setOnClickListener(null);
        addSpouseView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        desuetudeView.setOnClickListener(null);
        desuetudeView = null;
        baseContentView.setOnClickListener(null);
        baseContentView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        // Cleared last, so the guard above only trips once every field and listener has been
        // released.
        this.target = null;
    }
}
