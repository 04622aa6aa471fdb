/*
 * Lets ButterKnife bind ProfessionAddActivity by delegating to ProfessionAddActivityBinder, which
 * is returned as the Unbinder that later releases the views.
 */
package com.briletec.tax.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfessionAddActivity_ViewBinder implements ViewBinder<ProfessionAddActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfessionAddActivity target, Object source) {
    return new ProfessionAddActivityBinder<>(target, finder, source);
  }
}
