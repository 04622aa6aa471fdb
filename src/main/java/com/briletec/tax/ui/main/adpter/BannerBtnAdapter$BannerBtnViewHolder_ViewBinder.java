/*
 * Binds a BannerBtnViewHolder by passing the finder, the holder and the source view to a
 * BannerBtnViewHolderUnbinder, which fills the holder's views and clears them later.
 */
package com.briletec.tax.ui.main.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerBtnAdapter$BannerBtnViewHolder_ViewBinder implements ViewBinder<BannerBtnAdapter.BannerBtnViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BannerBtnAdapter.BannerBtnViewHolder target,
      Object source) {
    return new BannerBtnViewHolderUnbinder<>(target, finder, source);
  }
}
