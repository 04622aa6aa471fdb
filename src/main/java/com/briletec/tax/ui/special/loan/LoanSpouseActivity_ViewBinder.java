/*
 * Connects LoanSpouseActivity to its bindings: bind returns a new LoanSpouseUnbinder, whose
 * constructor performs every view lookup.
 */
package com.briletec.tax.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoanSpouseActivity_ViewBinder implements ViewBinder<LoanSpouseActivity> {
  @Override
  public Unbinder bind(Finder finder, LoanSpouseActivity target, Object source) {
    return new LoanSpouseUnbinder<>(target, finder, source);
  }
}
