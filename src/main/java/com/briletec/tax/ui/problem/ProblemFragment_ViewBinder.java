/*
 * Builds the unbinder for a ProblemFragment by passing the target, finder and view source to
 * ProblemFragmentUnbinder.
 */
package com.briletec.tax.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemFragment_ViewBinder implements ViewBinder<ProblemFragment> {
  @Override
  public Unbinder bind(Finder finder, ProblemFragment target, Object source) {
    return new ProblemFragmentUnbinder<>(target, finder, source);
  }
}
