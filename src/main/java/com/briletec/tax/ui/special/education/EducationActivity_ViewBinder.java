/*
 * Lets ButterKnife bind EducationActivity by delegating to EducationActivityBinder, which is
 * returned as the Unbinder that later releases the bindings.
 */
package com.briletec.tax.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EducationActivity_ViewBinder implements ViewBinder<EducationActivity> {
  @Override
  public Unbinder bind(Finder finder, EducationActivity target, Object source) {
    return new EducationActivityBinder<>(target, finder, source);
  }
}
