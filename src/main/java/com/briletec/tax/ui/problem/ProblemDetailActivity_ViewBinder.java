/*
 * Builds the unbinder for a ProblemDetailActivity by passing the target, finder and view source to
 * ProblemDetailActivityUnbinder.
 */
package com.briletec.tax.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemDetailActivity_ViewBinder implements ViewBinder<ProblemDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ProblemDetailActivity target, Object source) {
    return new ProblemDetailActivityUnbinder<>(target, finder, source);
  }
}
