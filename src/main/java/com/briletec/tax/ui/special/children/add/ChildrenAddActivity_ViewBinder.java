/*
 * Binds a ChildrenAddActivity by passing target, finder and source to ChildrenAddActivityBinder,
 * which is returned as the Unbinder.
 */
package com.briletec.tax.ui.special.children.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildrenAddActivity_ViewBinder implements ViewBinder<ChildrenAddActivity> {
  @Override
  public Unbinder bind(Finder finder, ChildrenAddActivity target,
      Object source) {
    return new ChildrenAddActivityBinder<>(target, finder, source);
  }
}
