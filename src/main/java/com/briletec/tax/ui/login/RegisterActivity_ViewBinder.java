/*
 * Creates and returns a RegisterActivity_Unbinder that binds the target's views from the source,
 * so the caller can release them later.
 */
package com.briletec.tax.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target,
      Object source) {
    return new RegisterActivity_Unbinder<>(target, finder, source);
  }
}
