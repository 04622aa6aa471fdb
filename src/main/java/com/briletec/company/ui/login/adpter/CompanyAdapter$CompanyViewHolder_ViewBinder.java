/*
 * Lets ButterKnife bind a CompanyViewHolder: bind passes everything to a new
 * CompanyViewHolderBinder and returns it as the Unbinder.
 */
package com.briletec.company.ui.login.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyAdapter$CompanyViewHolder_ViewBinder implements ViewBinder<CompanyAdapter.CompanyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompanyAdapter.CompanyViewHolder target, Object source) {
    return new CompanyViewHolderBinder<>(target, finder, source);
  }
}
