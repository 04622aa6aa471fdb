/*
 * Butter Knife entry point for CityPickDialog; bind returns a CityPickDialogUnbinder that does the
 * lookups and click wiring.
 */
package com.briletec.tax.ui.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityPickDialog_ViewBinder implements ViewBinder<CityPickDialog> {
  @Override
  public Unbinder bind(Finder finder, CityPickDialog target, Object source) {
    return new CityPickDialogUnbinder<>(target, finder, source);
  }
}
