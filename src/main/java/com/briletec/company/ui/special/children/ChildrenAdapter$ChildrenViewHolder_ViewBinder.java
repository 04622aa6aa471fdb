/*
 * Lets ButterKnife bind a ChildrenViewHolder by handing finder, holder and source to
 * ChildrenViewHolderUnbinder, which fills and later clears its view fields.
 */
package com.briletec.company.ui.special.children;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildrenAdapter$ChildrenViewHolder_ViewBinder implements ViewBinder<ChildrenAdapter.ChildrenViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChildrenAdapter.ChildrenViewHolder target, Object source) {
    return new ChildrenViewHolderUnbinder<>(target, finder, source);
  }
}
