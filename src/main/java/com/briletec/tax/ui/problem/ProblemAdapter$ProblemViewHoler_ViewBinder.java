/*
 * Binds a ProblemViewHoler by handing the target, finder and source to a new
 * ProblemViewHolderUnbinder.
 */
package com.briletec.tax.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemAdapter$ProblemViewHoler_ViewBinder implements ViewBinder<ProblemAdapter.ProblemViewHoler> {
  @Override
  public Unbinder bind(Finder finder, ProblemAdapter.ProblemViewHoler target, Object source) {
    return new ProblemViewHolderUnbinder<>(target, finder, source);
  }
}
