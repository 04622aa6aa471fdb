/*
 * Creates a ChildrenActivityBinding for the given activity, finder and source, and returns it as
 * the Unbinder that later releases it.
 */
package com.briletec.tax.ui.special.children;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildrenActivity_ViewBinder implements ViewBinder<ChildrenActivity> {
  @Override
  public Unbinder bind(Finder finder, ChildrenActivity target, Object source) {
    return new ChildrenActivityBinding<>(target, finder, source);
  }
}
