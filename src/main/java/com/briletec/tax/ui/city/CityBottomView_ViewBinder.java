/*
 * Butter Knife entry point for CityBottomView; bind hands the lookup to CityBottomViewUnbinder and
 * returns it.
 */
package com.briletec.tax.ui.city;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityBottomView_ViewBinder implements ViewBinder<CityBottomView> {
  @Override
  public Unbinder bind(Finder finder, CityBottomView target, Object source) {
    return new CityBottomViewUnbinder<>(target, finder, source);
  }
}
