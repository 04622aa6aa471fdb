/*
 * Gives ButterKnife's ViewBinder lookup for OccupationViewHolder an OccupationViewHolderBinder,
 * returned as the Unbinder that later releases the row's bound view.
 */
package com.briletec.tax.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OccupationAdapter$OccupationViewHolder_ViewBinder implements ViewBinder<OccupationAdapter.OccupationViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OccupationAdapter.OccupationViewHolder target, Object source) {
    return new OccupationViewHolderBinder<>(target, finder, source);
  }
}
