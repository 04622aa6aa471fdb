/*
 * Binds a UserDetailActivity by returning a UserDetailActivityUnbinder, which finds its views and
 * click handler when built and clears them in unbind.
 */
package com.briletec.company.ui.change.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailActivity_ViewBinder implements ViewBinder<UserDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UserDetailActivity target, Object source) {
    return new UserDetailActivityUnbinder<>(target, finder, source);
  }
}
