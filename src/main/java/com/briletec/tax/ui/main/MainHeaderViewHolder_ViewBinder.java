/*
 * Binds MainHeaderViewHolder's views by returning a MainHeaderViewHolder_ViewBinding for the given
 * target and view source.
 */
package com.briletec.tax.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainHeaderViewHolder_ViewBinder implements ViewBinder<MainHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainHeaderViewHolder target, Object source) {
    return new MainHeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
