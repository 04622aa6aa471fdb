/*
 * Hands ButterKnife the binder for a loan list row: bind creates a LoanViewHolderUnbinder, whose
 * constructor fills the holder's view fields.
 */
package com.briletec.company.ui.special.loan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoanAdapter$LoanViewHolder_ViewBinder implements ViewBinder<LoanAdapter.LoanViewHolder> {
  @Override
  public Unbinder bind(Finder finder,
      LoanAdapter.LoanViewHolder target, Object source) {
    return new LoanViewHolderUnbinder<>(target, finder, source);
  }
}
