/*
 * Binds a SpecialItemAdapter.SpecialViewHolder's views by handing off to
 * SpecialViewHolderUnbinder, whose constructor looks the views up and whose unbind clears them.
 */
package com.briletec.company.ui.change.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialItemAdapter$SpecialViewHolder_ViewBinder implements ViewBinder<SpecialItemAdapter.SpecialViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SpecialItemAdapter.SpecialViewHolder target, Object source) {
    return new SpecialViewHolderUnbinder<>(target, finder, source);
  }
}
