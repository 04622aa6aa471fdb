/*
 * Connects the adapter's view holder to ButterKnife: bind returns an InformationViewHolerUnbinder,
 * whose constructor assigns the holder's four item views and which can clear them later.
 */
package com.briletec.company.ui.information.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationAdatper$InformationViewHoler_ViewBinder implements ViewBinder<InformationAdatper.InformationViewHoler> {
  @Override
  public Unbinder bind(Finder finder, InformationAdatper.InformationViewHoler target, Object source) {
    return new InformationViewHolerUnbinder<>(target, finder, source);
  }
}
