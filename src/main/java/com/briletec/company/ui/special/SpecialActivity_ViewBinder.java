/*
 * Creates a SpecialActivityUnbinder, whose constructor assigns all view fields, and returns it so
 * they can be released later.
 */
package com.briletec.company.ui.special;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class SpecialActivity_ViewBinder implements ViewBinder<SpecialActivity> {
  @Override
  public Unbinder bind(Finder finder, SpecialActivity target, Object source) {
    return new SpecialActivityUnbinder<>(target, finder, source);
  }
}
