/*
 * Factory that Butter Knife calls to bind the add-question activity; each bind returns a new
 * binder, and that binder's unbind may run only once.
 */
package com.briletec.company.ui.problem.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemAddActivity_ViewBinder implements ViewBinder<ProblemAddActivity> {
  @Override
  public Unbinder bind(Finder finder, ProblemAddActivity target, Object source) {
    return new ProblemAddActivityBinder<>(target, finder, source);
  }
}
