/*
 * Lets ButterKnife bind RentalActivity by passing the target, finder and source to a
 * RentalActivityBinder, which it returns as the Unbinder.
 */
package com.briletec.tax.ui.special.rental;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RentalActivity_ViewBinder implements ViewBinder<RentalActivity> {
  @Override
  public Unbinder bind(Finder finder, RentalActivity target, Object source) {
    return new RentalActivityBinder<>(target, finder, source);
  }
}
