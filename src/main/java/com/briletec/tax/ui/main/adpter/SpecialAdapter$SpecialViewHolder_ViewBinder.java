/*
 * Binds a SpecialViewHolder by passing the finder, the holder and the source view to a
 * SpecialViewHolderUnbinder, which fills the holder's views and clears them later.
 */
package com.briletec.tax.ui.main.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialAdapter$SpecialViewHolder_ViewBinder implements ViewBinder<SpecialAdapter.SpecialViewHolder> {
  @Override
  public Unbinder bind(Finder finder,
      SpecialAdapter.SpecialViewHolder target, Object source) {
    return new SpecialViewHolderUnbinder<>(target, finder, source);
  }
}
