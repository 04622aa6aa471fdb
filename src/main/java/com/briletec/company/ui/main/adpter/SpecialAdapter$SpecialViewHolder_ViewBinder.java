/*
 * ButterKnife calls this for a SpecialViewHolder; it delegates to SpecialViewHolderUnbinder, which
 * fills and later clears the view fields.
 */
package com.briletec.company.ui.main.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialAdapter$SpecialViewHolder_ViewBinder implements ViewBinder<SpecialAdapter.SpecialViewHolder> {
  @Override public Unbinder bind(Finder finder, SpecialAdapter.SpecialViewHolder target, Object source) {
    return new SpecialViewHolderUnbinder<>(target, finder, source);
  }
}
