/*
 * Entry point for binding a CommonAlertDialog. It creates the unbinder, whose constructor does
 * every lookup, and returns it so the bindings can be cleared later.
 */
package com.briletec.company.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

public final class CommonAlertDialog_ViewBinder implements ViewBinder<CommonAlertDialog> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, CommonAlertDialog target, Object source) {
    return new CommonAlertDialogUnbinder<>(target, finder, source);
  }
}
