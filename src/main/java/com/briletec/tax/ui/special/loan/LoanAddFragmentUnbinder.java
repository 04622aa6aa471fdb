/*
 * Binds the add-loan fragment's date selector, bank, contract and loan-month inputs and its title
 * TextView onto the target's fields. No click listeners are attached, so unbind only nulls those
 * five fields and the target. A second unbind throws IllegalStateException.
 */
package com.briletec.tax.ui.special.loan;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class LoanAddFragmentUnbinder<T extends LoanAddFragment> implements Unbinder {
    protected T target;

    /**
     * The target need not be final here because no anonymous listener captures it.
     */
    public LoanAddFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mLyTime = finder.findRequiredViewAsType(source, R.id.loan_ly_time, "field 'mLyTime'", CustomDateDialogView.class);
        target.mLyBank = finder.findRequiredViewAsType(source, R.id.loan_ly_bank, "field 'mLyBank'", CustomLayoutInputView.class);
        target.mLyContract = finder.findRequiredViewAsType(source, R.id.loan_ly_contract, "field 'mLyContract'", CustomLayoutInputView.class);
        target.mLyLoanMonth = finder.findRequiredViewAsType(source, R.id.loan_ly_loan_month, "field 'mLyLoanMonth'", CustomLayoutInputView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.loan_tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLyTime = null;
        target.mLyBank = null;
        target.mLyContract = null;
        target.mLyLoanMonth = null;
        target.mTvTitle = null;

        // Clearing the target marks this unbinder spent for the guard at the start of unbind.
        this.target = null;
    }
}
