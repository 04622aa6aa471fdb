/*
 * Connects InformationListActivity to ButterKnife: bind returns an InformationListActivityUnbinder
 * whose constructor does the view lookups and which later releases them.
 */
package com.briletec.company.ui.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationListActivity_ViewBinder implements ViewBinder<InformationListActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationListActivity target, Object source) {
    return new InformationListActivityUnbinder<>(target, finder, source);
  }
}
