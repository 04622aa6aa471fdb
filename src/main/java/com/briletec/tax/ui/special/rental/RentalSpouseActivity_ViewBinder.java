/*
 * Supplies ButterKnife with a binder for RentalSpouseActivity: bind wraps the target, finder and
 * source in a RentalSpouseActivityBinder and returns it as the Unbinder.
 */
package com.briletec.tax.ui.special.rental;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RentalSpouseActivity_ViewBinder implements ViewBinder<RentalSpouseActivity> {
  @Override
  public Unbinder bind(Finder finder, RentalSpouseActivity target, Object source) {
    return new RentalSpouseActivityBinder<>(target, finder, source);
  }
}
