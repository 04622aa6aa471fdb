/*
 * Binds a CompanyListActivity's views by creating a CompanyListActivity_Unbinder for the given
 * target, finder and source.
 */
package com.briletec.tax.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyListActivity_ViewBinder implements ViewBinder<CompanyListActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyListActivity target, Object source) {
    return new CompanyListActivity_Unbinder<>(target, finder, source);
  }
}
