/*
 * Binds and clears the five detail views of a loan list row. The constructor finds each view by id
 * in source and stores it in the holder. unbind nulls those fields and drops the holder, and it
 * throws if called again.
 */
package com.briletec.company.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class LoanViewHolderUnbinder<T extends LoanAdapter.LoanViewHolder> implements Unbinder {
  protected T target;

  public LoanViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail when the row layout lacks the id or the view is of another type.
    target.mLoanType = finder.findRequiredViewAsType(source, R.id.item_loan_type, "field 'mLoanType'", SpecialDetailLayoutView.class);
    target.mLoanBank = finder.findRequiredViewAsType(source, R.id.item_loan_bank, "field 'mLoanBank'", SpecialDetailLayoutView.class);
    target.mLoanNum = finder.findRequiredViewAsType(source, R.id.item_loan_num, "field 'mLoanNum'", SpecialDetailLayoutView.class);
    target.mLoanTime = finder.findRequiredViewAsType(source, R.id.item_loan_time, "field 'mLoanTime'", SpecialDetailLayoutView.class);
    target.mLoanMonthNum = finder.findRequiredViewAsType(source, R.id.item_loan_month_num, "field 'mLoanMonthNum'", SpecialDetailLayoutView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mLoanType = null;
    target.mLoanBank = null;
    target.mLoanNum = null;
    target.mLoanTime = null;
    target.mLoanMonthNum = null;

    // With target null, any later unbind hits the exception above.
    this.target = null;
  }
}
