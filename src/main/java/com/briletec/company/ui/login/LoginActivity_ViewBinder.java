/*
 * Binds LoginActivity's annotated views and click handlers through LoginActivityBinder, which is
 * returned as the Unbinder for this activity.
 */
package com.briletec.company.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target,
      Object source) {
    return new LoginActivityBinder<LoginActivity>(target, finder, source);
  }
}
