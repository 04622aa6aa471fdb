package com.briletec.company.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

/**
 * Binds the fields and both button handlers of CommonConfirmDialog through
 * CommonConfirmDialogUnbinder.
 */
public final class CommonConfirmDialog_ViewBinder implements ViewBinder<CommonConfirmDialog> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, CommonConfirmDialog target, Object source) {
    return new CommonConfirmDialogUnbinder<>(target, finder, source);
  }
}
