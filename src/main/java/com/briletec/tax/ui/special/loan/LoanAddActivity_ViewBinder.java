/*
 * ButterKnife view binder for LoanAddActivity: bind returns a LoanAddActivityUnbinder built from
 * the activity, the finder and the view source.
 */
package com.briletec.tax.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoanAddActivity_ViewBinder
  implements ViewBinder<LoanAddActivity>
{
  @Override
  public Unbinder bind(Finder paramFinder, LoanAddActivity paramLoanAddActivity, Object paramObject)
  {
    return new LoanAddActivityUnbinder<>(paramLoanAddActivity, paramFinder, paramObject);
  }
}
