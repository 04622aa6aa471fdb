/*
 * Gives ButterKnife's ViewBinder lookup for DegreeViewHolder a DegreeViewHolderBinder, whose
 * unbind() later clears tvContent.
 */
package com.briletec.tax.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DegreeAdapter$DegreeViewHolder_ViewBinder implements ViewBinder<DegreeAdapter.DegreeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DegreeAdapter.DegreeViewHolder target, Object source) {
    return new DegreeViewHolderBinder<>(target, finder, source);
  }
}
