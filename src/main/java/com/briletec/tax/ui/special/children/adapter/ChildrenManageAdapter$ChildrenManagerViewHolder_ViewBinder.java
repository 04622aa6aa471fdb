/*
 * Connects view binding for a ChildrenManageAdapter row holder: bind passes target, finder and
 * source to ChildrenManagerViewHolderUnbinder, whose constructor fills the holder's five view
 * fields.
 */
package com.briletec.tax.ui.special.children.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildrenManageAdapter$ChildrenManagerViewHolder_ViewBinder implements ViewBinder<ChildrenManageAdapter.ChildrenManagerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChildrenManageAdapter.ChildrenManagerViewHolder target,
      Object source) {
    return new ChildrenManagerViewHolderUnbinder<>(target, finder, source);
  }
}
