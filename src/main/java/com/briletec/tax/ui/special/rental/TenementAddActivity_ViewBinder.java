/*
 * Supplies ButterKnife with a binder for TenementAddActivity: bind wraps the target, finder and
 * source in a TenementAddActivityBinder and returns it as the Unbinder.
 */
package com.briletec.tax.ui.special.rental;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TenementAddActivity_ViewBinder implements ViewBinder<TenementAddActivity> {
  @Override
  public Unbinder bind(Finder finder, TenementAddActivity target, Object source) {
    return new TenementAddActivityBinder<>(target, finder, source);
  }
}
