/*
 * Hooks CustomLayoutDialogView into ButterKnife binding: bind returns a new
 * CustomLayoutDialogViewUnbinder built from the target, finder and source.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomLayoutDialogView_ViewBinder implements ViewBinder<CustomLayoutDialogView> {
  @Override
  public Unbinder bind(Finder finder, CustomLayoutDialogView target,
      Object source) {
    return new CustomLayoutDialogViewUnbinder<CustomLayoutDialogView>(target, finder, source);
  }
}
