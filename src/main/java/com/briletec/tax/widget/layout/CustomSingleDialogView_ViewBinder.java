/*
 * Entry point that binds a CustomSingleDialogView. The returned Unbinder has already done every
 * lookup and is what the caller keeps to undo the bindings.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomSingleDialogView_ViewBinder implements ViewBinder<CustomSingleDialogView> {
  @Override
  public Unbinder bind(Finder finder, CustomSingleDialogView target, Object source) {
    return new CustomSingleDialogViewUnbinder<>(target, finder, source);
  }
}
