/*
 * Binds a LoginActivity's views by creating a LoginActivity_Unbinder for the given target, finder
 * and source.
 */
package com.briletec.tax.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_Unbinder<>(target, finder, source);
  }
}
