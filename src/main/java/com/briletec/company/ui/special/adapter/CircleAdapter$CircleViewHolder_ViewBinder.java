/*
 * Butter Knife binder for CircleAdapter.CircleViewHolder: bind passes its target, finder and
 * source to a new CircleViewHolderUnbinder, which does the view lookups.
 */
package com.briletec.company.ui.special.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CircleAdapter$CircleViewHolder_ViewBinder implements ViewBinder<CircleAdapter.CircleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CircleAdapter.CircleViewHolder target, Object source) {
    return new CircleViewHolderUnbinder<>(target, finder, source);
  }
}
