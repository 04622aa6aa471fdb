/*
 * Butter Knife binder for AlimonyDetailActivity: bind returns an AlimonyDetailActivityUnbinder,
 * whose constructor does all view lookups on the given source.
 */
package com.briletec.company.ui.special.alimony;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlimonyDetailActivity_ViewBinder implements ViewBinder<AlimonyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, AlimonyDetailActivity target, Object source) {
    return new AlimonyDetailActivityUnbinder<>(target, finder, source);
  }
}
