/*
 * Creates a StartActivityUnbinder for the given activity, which looks up and assigns all its views
 * when constructed.
 */
package com.briletec.tax.ui.start;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartActivity_ViewBinder
    implements ViewBinder<StartActivity> {
  @Override
  public Unbinder bind(Finder finder, StartActivity target,
      Object source) {
    return new StartActivityUnbinder<>(target, finder, source);
  }
}
