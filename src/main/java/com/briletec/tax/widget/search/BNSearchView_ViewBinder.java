/*
 * Builds the BNSearchView_Unbinder, which does the view lookups and click wiring and can later
 * undo them.
 */
package com.briletec.tax.widget.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BNSearchView_ViewBinder implements ViewBinder<BNSearchView> {
  @Override
  public Unbinder bind(Finder finder, BNSearchView target, Object source) {
    return new BNSearchView_Unbinder<>(target, finder, source);
  }
}
