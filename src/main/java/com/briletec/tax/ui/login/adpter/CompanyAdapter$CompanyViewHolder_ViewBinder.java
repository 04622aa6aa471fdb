/*
 * Binds a CompanyViewHolder's views by returning a CompanyViewHolderUnbinder, which looks up the
 * views and can later clear them.
 */
package com.briletec.tax.ui.login.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyAdapter$CompanyViewHolder_ViewBinder implements ViewBinder<CompanyAdapter.CompanyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompanyAdapter.CompanyViewHolder target, Object source) {
    return new CompanyViewHolderUnbinder<>(target, finder, source);
  }
}
