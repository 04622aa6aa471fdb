/*
 * Lets ButterKnife bind DegreeAddActivity by handing it to DegreeAddActivityBinder, which is
 * returned as the Unbinder for later release.
 */
package com.briletec.tax.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DegreeAddActivity_ViewBinder implements ViewBinder<DegreeAddActivity> {
  @Override
  public Unbinder bind(Finder finder, DegreeAddActivity target, Object source) {
    return new DegreeAddActivityBinder<>(target, finder, source);
  }
}
