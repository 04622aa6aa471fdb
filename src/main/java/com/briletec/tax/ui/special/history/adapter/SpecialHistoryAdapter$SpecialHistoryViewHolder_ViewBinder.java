/*
 * ButterKnife view binder for the special-history row holder. bind passes the holder, the finder
 * and the view source to SpecialHistoryViewHolderUnbinder, and that constructor does the actual
 * view lookups.
 */
package com.briletec.tax.ui.special.history.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialHistoryAdapter$SpecialHistoryViewHolder_ViewBinder
  implements ViewBinder<SpecialHistoryAdapter.SpecialHistoryViewHolder>
{
  @Override
  public Unbinder bind(Finder paramFinder, SpecialHistoryAdapter.SpecialHistoryViewHolder paramSpecialHistoryViewHolder, Object paramObject)
  {
    return new SpecialHistoryViewHolderUnbinder<>(paramSpecialHistoryViewHolder, paramFinder, paramObject);
  }
}
