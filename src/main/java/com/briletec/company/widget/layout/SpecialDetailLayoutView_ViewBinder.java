/*
 * Gives ButterKnife a SpecialDetailBinder for a SpecialDetailLayoutView; the Unbinder it returns
 * clears the three label fields when unbind is called.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialDetailLayoutView_ViewBinder implements ViewBinder<SpecialDetailLayoutView> {
  @Override
  public Unbinder bind(Finder finder, SpecialDetailLayoutView target, Object source) {
    return new SpecialDetailBinder<SpecialDetailLayoutView>(target, finder, source);
  }
}
