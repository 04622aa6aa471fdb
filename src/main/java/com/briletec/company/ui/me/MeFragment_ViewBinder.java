/*
 * ButterKnife calls this for MeFragment; it returns a MeFragmentBinding built from the finder, the
 * fragment and the source view.
 */
package com.briletec.company.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override public Unbinder bind(Finder finder, MeFragment target, Object source) {
    return new MeFragmentBinding<>(target, finder, source);
  }
}
