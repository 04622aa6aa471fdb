/*
 * Hooks CustomCountryDialogView into ButterKnife binding: bind returns a new
 * CustomCountryDialogViewUnbinder built from the target, finder and source.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomCountryDialogView_ViewBinder implements ViewBinder<CustomCountryDialogView> {
  @Override
  public Unbinder bind(Finder finder, CustomCountryDialogView target,
      Object source) {
    return new CustomCountryDialogViewUnbinder<CustomCountryDialogView>(target, finder, source);
  }
}
