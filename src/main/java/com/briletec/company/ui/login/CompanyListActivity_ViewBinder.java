/*
 * Binds CompanyListActivity's annotated views and click handlers by handing the target, finder and
 * source to CompanyListActivityBinder, which is returned as the Unbinder that releases them.
 */
package com.briletec.company.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyListActivity_ViewBinder implements ViewBinder<CompanyListActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyListActivity target,
      Object source) {
    return new CompanyListActivityBinder<CompanyListActivity>(target, finder, source);
  }
}
