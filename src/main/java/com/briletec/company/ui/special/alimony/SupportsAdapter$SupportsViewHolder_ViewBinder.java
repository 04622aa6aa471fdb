/*
 * Butter Knife binder for SupportsAdapter.SupportsViewHolder: bind creates a
 * SupportsViewHolderUnbinder, which fills the holder's six row fields from the source.
 */
package com.briletec.company.ui.special.alimony;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupportsAdapter$SupportsViewHolder_ViewBinder implements ViewBinder<SupportsAdapter.SupportsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SupportsAdapter.SupportsViewHolder target, Object source) {
    return new SupportsViewHolderUnbinder<>(target, finder, source);
  }
}
