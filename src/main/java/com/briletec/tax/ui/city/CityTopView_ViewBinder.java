/*
 * Hands view binding for a CityTopView to a new CityTopViewUnbinder, built from the given target,
 * finder and source.
 */
package com.briletec.tax.ui.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityTopView_ViewBinder implements ViewBinder<CityTopView> {
  @Override
  public Unbinder bind(Finder finder, CityTopView target, Object source) {
    return new CityTopViewUnbinder<>(target, finder, source);
  }
}
