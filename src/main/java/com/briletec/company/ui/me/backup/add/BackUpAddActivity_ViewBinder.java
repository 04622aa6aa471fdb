/*
 * ButterKnife binder for BackUpAddActivity. bind hands its work to BackUpAddUnbinder, which binds
 * the views and the OK click.
 */
package com.briletec.company.ui.me.backup.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BackUpAddActivity_ViewBinder implements ViewBinder<BackUpAddActivity> {
  @Override
  public Unbinder bind(Finder finder, BackUpAddActivity target, Object source) {
    return new BackUpAddUnbinder<>(target, finder, source);
  }
}
