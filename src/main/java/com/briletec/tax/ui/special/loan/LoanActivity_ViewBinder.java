/*
 * ButterKnife view binder for LoanActivity: bind returns a LoanActivityUnbinder built from the
 * activity, the finder and the view source.
 */
package com.briletec.tax.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoanActivity_ViewBinder
  implements ViewBinder<LoanActivity>
{
  @Override
  public Unbinder bind(Finder paramFinder, LoanActivity paramLoanActivity, Object paramObject)
  {
    return new LoanActivityUnbinder<>(paramLoanActivity, paramFinder, paramObject);
  }
}
