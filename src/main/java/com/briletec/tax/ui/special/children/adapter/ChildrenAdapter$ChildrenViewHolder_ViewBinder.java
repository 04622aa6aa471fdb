/*
 * Connects view binding for a ChildrenAdapter row holder: bind passes target, finder and source to
 * ChildrenViewHolderUnbinder, whose constructor looks up the row views.
 */
package com.briletec.tax.ui.special.children.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildrenAdapter$ChildrenViewHolder_ViewBinder implements ViewBinder<ChildrenAdapter.ChildrenViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChildrenAdapter.ChildrenViewHolder target,
      Object source) {
    return new ChildrenViewHolderUnbinder<>(target, finder, source);
  }
}
