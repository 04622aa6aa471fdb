/*
 * Binds a ProblemAddActivity by returning a new ProblemAddActivityUnbinder, whose constructor
 * performs every view lookup and listener hookup.
 */
package com.briletec.tax.ui.problem.add;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

public final class ProblemAddActivity_ViewBinder implements ViewBinder<ProblemAddActivity> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, ProblemAddActivity target, Object source) {
    return new ProblemAddActivityUnbinder<>(target, finder, source);
  }
}
