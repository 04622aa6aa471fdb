/*
 * Gives ButterKnife the binder for LoanDetailActivity: bind returns a LoanDetailActivityUnbinder
 * whose constructor fills the activity's view fields.
 */
package com.briletec.company.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoanDetailActivity_ViewBinder implements ViewBinder<LoanDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LoanDetailActivity target,
      Object source) {
    return new LoanDetailActivityUnbinder<>(target, finder, source);
  }
}
