/*
 * Attaches and detaches the views of LoanDetailActivity for ButterKnife. The constructor looks up
 * each of the nine views by id in source and stores it in the matching activity field. unbind sets
 * those same fields to null and forgets the target, so it may be called only once.
 */
package com.briletec.company.ui.special.loan;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class LoanDetailActivityUnbinder<T extends LoanDetailActivity> implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  protected T target;

  public LoanDetailActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required one: a missing id or a view of another type fails here, and the
    // quoted field name appears in the error.
    target.mLyHoursePapersType = finder.findRequiredViewAsType(source, R.id.loan_detail_ly_hourse_papers_type, "field 'mLyHoursePapersType'", SpecialDetailLayoutView.class);
    target.mLyPaperNumber = finder.findRequiredViewAsType(source, R.id.loan_detail_ly_paper_number, "field 'mLyPaperNumber'", SpecialDetailLayoutView.class);
    target.mLyLoanCount = finder.findRequiredViewAsType(source, R.id.loan_detail_ly_loan_count, "field 'mLyLoanCount'", SpecialDetailLayoutView.class);
    target.mLyCityDesc = finder.findRequiredViewAsType(source, R.id.loan_detail_ly_city_desc, "field 'mLyCityDesc'", SpecialDetailLayoutView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.loan_detail_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvSpouseName = finder.findRequiredViewAsType(source, R.id.loan_detail_tv_spouse_name, "field 'mTvSpouseName'", SpecialDetailLayoutView.class);
    target.mTvSpouseBorrower = finder.findRequiredViewAsType(source, R.id.loan_detail_tv_spouse_borrower, "field 'mTvSpouseBorrower'", SpecialDetailLayoutView.class);
    target.mTvSpouseBefore = finder.findRequiredViewAsType(source, R.id.loan_detail_tv_spouse_before, "field 'mTvSpouseBefore'", SpecialDetailLayoutView.class);
    target.mTvWay = finder.findRequiredViewAsType(source, R.id.loan_detail_tv_way, "field 'mTvWay'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mLyHoursePapersType = null;
    target.mLyPaperNumber = null;
    target.mLyLoanCount = null;
    target.mLyCityDesc = null;
    target.mRecyclerview = null;
    target.mTvSpouseName = null;
    target.mTvSpouseBorrower = null;
    target.mTvSpouseBefore = null;
    target.mTvWay = null;

    // Clearing the reference lets the activity be released and arms the check above.
    this.target = null;
  }
}
