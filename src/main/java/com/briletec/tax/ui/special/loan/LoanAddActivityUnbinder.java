/*
 * Binds the add-loan screen: two FrameLayout containers, the loan-type selector and the confirm
 * TextView are found in the Finder source and stored on the target. Debounced confirm clicks are
 * forwarded to target.onViewClicked(v). unbind reverses this exactly once by nulling the four
 * fields, detaching the listener and clearing the target.
 */
package com.briletec.tax.ui.special.loan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

public class LoanAddActivityUnbinder<T extends LoanAddActivity> implements Unbinder {
    protected T target;

    /**
     * Retained only so unbind can remove the confirm listener.
     */
    private View okView;

    public LoanAddActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mLyMpf = finder.findRequiredViewAsType(source, R.id.loan_add_ly_mpf, "field 'mLyMpf'", FrameLayout.class);
        target.mLyBusiness = finder.findRequiredViewAsType(source, R.id.loan_add_ly_business, "field 'mLyBusiness'", FrameLayout.class);
        view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The loan_tv_loan_type id is cast to CustomSingleDialogView here, while
        // LoanActivityUnbinder casts the same id to TextView. Each layout decides the real type,
        // and a mismatch throws during binding.
        target.mLyLoanType = finder.findRequiredViewAsType(source, R.id.loan_tv_loan_type, "field 'mLyLoanType'", CustomSingleDialogView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLyMpf = null;
        target.mLyBusiness = null;
        target.mTvOk = null;
        target.mLyLoanType = null;

        // Detaching the listener releases its captured reference to the target.
        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
