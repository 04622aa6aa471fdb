/*
 * ButterKnife view binder for HousingLoanActivity: bind returns a HousingLoanActivityUnbinder
 * built from the activity, the finder and the view source.
 */
package com.briletec.tax.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HousingLoanActivity_ViewBinder
  implements ViewBinder<HousingLoanActivity>
{
  @Override
  public Unbinder bind(Finder paramFinder, HousingLoanActivity paramHousingLoanActivity, Object paramObject)
  {
    return new HousingLoanActivityUnbinder<>(paramHousingLoanActivity, paramFinder, paramObject);
  }
}
