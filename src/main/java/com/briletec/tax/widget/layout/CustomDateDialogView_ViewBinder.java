/*
 * Hooks CustomDateDialogView into ButterKnife binding: bind returns a new
 * CustomDateDialogViewUnbinder built from the target, finder and source.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomDateDialogView_ViewBinder implements ViewBinder<CustomDateDialogView> {
  @Override
  public Unbinder bind(Finder finder, CustomDateDialogView target, Object source) {
    return new CustomDateDialogViewUnbinder<CustomDateDialogView>(target, finder, source);
  }
}
