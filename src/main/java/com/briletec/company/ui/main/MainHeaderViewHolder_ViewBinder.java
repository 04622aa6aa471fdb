/*
 * Binding entry point for MainHeaderViewHolder: each bind call creates a
 * MainHeaderViewHolderUnbinder, which binds the views and the click handler at once.
 */
package com.briletec.company.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainHeaderViewHolder_ViewBinder implements ViewBinder<MainHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainHeaderViewHolder target, Object source) {
    return new MainHeaderViewHolderUnbinder<>(target, finder, source);
  }
}
