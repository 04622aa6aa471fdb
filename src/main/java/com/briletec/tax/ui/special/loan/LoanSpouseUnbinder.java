/*
 * Binds the @BindView fields of LoanSpouseActivity from the Finder source. Debounced clicks on the
 * spouse row and the confirm button go to onViewClicked(v), which branches on the view id. Lookups
 * run in the constructor in field order, and a missing id or wrong view type throws right there.
 * unbind clears the six fields and both listeners once; calling it again throws.
 */
package com.briletec.tax.ui.special.loan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

public class LoanSpouseUnbinder<T extends LoanSpouseActivity> implements Unbinder {
    protected T target;

    /**
     * This field and okView hold the two clickable views only so unbind can detach their
     * listeners.
     */
    private View selectSpouseView;

    private View okView;

    public LoanSpouseUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mLyLoanType = finder.findRequiredViewAsType(source, R.id.loan_ly_loan_type, "field 'mLyLoanType'", CustomSingleDialogView.class);
        // The spouse row is both a field, so the activity can toggle its visibility, and a click
        // target that opens the spouse picker.
        view = finder.findRequiredView(source, R.id.loan_ly_select_spouse, "field 'mLySelectSpouse' and method 'onViewClicked'");
        target.mLySelectSpouse = finder.castView(view, R.id.loan_ly_select_spouse, "field 'mLySelectSpouse'", LinearLayout.class);
        selectSpouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLyBorrower = finder.findRequiredViewAsType(source, R.id.loan_ly_borrower, "field 'mLyBorrower'", CustomLayoutDialogView.class);
        target.mLyBefore = finder.findRequiredViewAsType(source, R.id.loan_ly_before, "field 'mLyBefore'", CustomLayoutDialogView.class);
        view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        // The listener captures the final constructor parameter, so clicks reach the activity
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSpouseName = finder.findRequiredViewAsType(source, R.id.loan_tv_spouse_name, "field 'mTvSpouseName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLyLoanType = null;
        target.mLySelectSpouse = null;
        target.mLyBorrower = null;
        target.mLyBefore = null;
        target.mTvOk = null;
        target.mTvSpouseName = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        selectSpouseView.setOnClickListener(null);
        selectSpouseView = null;
        okView.setOnClickListener(null);
        okView = null;

        // Cleared last so the guard above reports any later unbind call.
        this.target = null;
    }
}
