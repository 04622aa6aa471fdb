/*
 * Binds an InformationViewHoler's views by handing the target, finder and source to
 * InformationViewHolderUnbinder, which finds the views and can clear them later.
 */
package com.briletec.tax.ui.information.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationAdatper$InformationViewHoler_ViewBinder implements ViewBinder<InformationAdatper.InformationViewHoler> {
  @Override
  public Unbinder bind(Finder finder, InformationAdatper.InformationViewHoler target, Object source) {
    return new InformationViewHolderUnbinder<>(target, finder, source);
  }
}
