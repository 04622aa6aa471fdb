/*
 * Binds RegisterActivity's annotated views and its click handlers through RegisterActivityBinder,
 * which is returned as the Unbinder for this activity.
 */
package com.briletec.company.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target,
      Object source) {
    return new RegisterActivityBinder<RegisterActivity>(target, finder, source);
  }
}
