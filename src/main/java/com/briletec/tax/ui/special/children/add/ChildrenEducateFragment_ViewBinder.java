/*
 * Binds a ChildrenEducateFragment by passing target, finder and source to
 * ChildrenEducateFragmentBinder, which is returned as the Unbinder.
 */
package com.briletec.tax.ui.special.children.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildrenEducateFragment_ViewBinder implements ViewBinder<ChildrenEducateFragment> {
  @Override
  public Unbinder bind(Finder finder, ChildrenEducateFragment target,
      Object source) {
    return new ChildrenEducateFragmentBinder<>(target, finder, source);
  }
}
