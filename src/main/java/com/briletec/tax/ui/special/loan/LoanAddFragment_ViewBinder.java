/*
 * ButterKnife view binder for LoanAddFragment: bind returns a LoanAddFragmentUnbinder built from
 * the fragment, the finder and the view source.
 */
package com.briletec.tax.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoanAddFragment_ViewBinder
  implements ViewBinder<LoanAddFragment>
{
  @Override
  public Unbinder bind(Finder paramFinder, LoanAddFragment paramLoanAddFragment, Object paramObject)
  {
    return new LoanAddFragmentUnbinder<>(paramLoanAddFragment, paramFinder, paramObject);
  }
}
