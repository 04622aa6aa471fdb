/*
 * Lets ButterKnife bind a ReportYearView by returning a ReportYearBinder, which the caller later
 * unbinds.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportYearView_ViewBinder implements ViewBinder<ReportYearView> {
  @Override
  public Unbinder bind(Finder finder, ReportYearView target, Object source) {
    return new ReportYearBinder<ReportYearView>(target, finder, source);
  }
}
