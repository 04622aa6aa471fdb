/*
 * Binds a ProblemAvatarView by handing the target, finder and source to a new
 * ProblemAvatarViewUnbinder.
 */
package com.briletec.tax.ui.problem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemAvatarView_ViewBinder implements ViewBinder<ProblemAvatarView> {
  @Override
  public Unbinder bind(Finder finder, ProblemAvatarView target, Object source) {
    return new ProblemAvatarViewUnbinder<>(target, finder, source);
  }
}
