/*
 * Entry point ButterKnife uses for HomeDialog; bind creates the unbinder that does the view lookup
 * and click wiring.
 */
package com.briletec.company.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeDialog_ViewBinder implements ViewBinder<HomeDialog> {
  @Override
  public Unbinder bind(Finder finder, HomeDialog target, Object source) {
    return new HomeDialogUnbinder<>(target, finder, source);
  }
}
