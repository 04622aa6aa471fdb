/*
 * A ButterKnife ViewBinder for BNSearchView: bind does all lookups and click wiring by building
 * and returning a BNSearchViewUnbinder.
 */
package com.briletec.company.widget.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BNSearchView_ViewBinder implements ViewBinder<BNSearchView> {
  @Override
  public Unbinder bind(Finder finder, BNSearchView target, Object source) {
    return new BNSearchViewUnbinder<>(target, finder, source);
  }
}
