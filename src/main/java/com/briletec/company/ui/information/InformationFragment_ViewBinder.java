/*
 * Connects InformationFragment to ButterKnife: bind returns an InformationFragmentUnbinder whose
 * constructor does the view lookups and which later releases them.
 */
package com.briletec.company.ui.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationFragment_ViewBinder implements ViewBinder<InformationFragment> {
  @Override
  public Unbinder bind(Finder finder, InformationFragment target, Object source) {
    return new InformationFragmentUnbinder<>(target, finder, source);
  }
}
