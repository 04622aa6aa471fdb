/*
 * Gives Butter Knife the binding step for a degree row holder by creating a
 * DegreeViewHolderUnbinder, which fills the holder's view fields at once.
 */
package com.briletec.company.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DegreeAdapter$DegreeViewHolder_ViewBinder implements ViewBinder<DegreeAdapter.DegreeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DegreeAdapter.DegreeViewHolder target, Object source
  ) {
    return new DegreeViewHolderUnbinder<>(target, finder, source);
  }
}
