/*
 * Binds a MeFragment's annotated views by returning a MeFragmentUnbinder built from the finder,
 * the fragment and the source.
 */
package com.briletec.tax.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override
  public Unbinder bind(Finder finder, MeFragment target, Object source) {
    return new MeFragmentUnbinder<>(target, finder, source);
  }
}
