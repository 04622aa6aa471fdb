/*
 * Binds a ChildrenDetailActivity by creating a ChildrenDetailActivityUnbinder, which fills its
 * seven view fields and clears them later.
 */
package com.briletec.company.ui.special.children;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildrenDetailActivity_ViewBinder implements ViewBinder<ChildrenDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ChildrenDetailActivity target, Object source) {
    return new ChildrenDetailActivityUnbinder<>(target, finder, source);
  }
}
