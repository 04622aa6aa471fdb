/*
 * Hooks CustomCityDialogView into ButterKnife binding: bind returns a new
 * CustomCityDialogViewUnbinder built from the target, finder and source.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomCityDialogView_ViewBinder implements ViewBinder<CustomCityDialogView> {
  @Override
  public Unbinder bind(Finder finder, CustomCityDialogView target, Object source) {
    return new CustomCityDialogViewUnbinder<CustomCityDialogView>(target, finder, source);
  }
}
