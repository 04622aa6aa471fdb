/*
 * ButterKnife's entry for SystemMsgDetailActivity: bind creates the binding that fills the content
 * and time fields and returns it as the Unbinder.
 */
package com.briletec.tax.ui.messge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMsgDetailActivity_ViewBinder implements ViewBinder<SystemMsgDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemMsgDetailActivity target, Object source) {
    return new SystemMsgDetailActivityBinding<>(target, finder, source);
  }
}
