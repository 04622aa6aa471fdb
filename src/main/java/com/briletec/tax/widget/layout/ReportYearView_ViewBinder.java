/*
 * Entry point that binds a ReportYearView by constructing ReportYearViewUnbinder, which does the
 * lookups and click wiring at once.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportYearView_ViewBinder implements ViewBinder<ReportYearView> {
  @Override
  public Unbinder bind(Finder finder, ReportYearView target, Object source) {
    return new ReportYearViewUnbinder<>(target, finder, source);
  }
}
