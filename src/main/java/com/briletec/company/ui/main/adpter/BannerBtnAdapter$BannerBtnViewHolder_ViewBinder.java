/*
 * ButterKnife calls this for a BannerBtnViewHolder; it passes the finder, holder and source to
 * BannerBtnViewHolderUnbinder, which fills and later clears the view fields.
 */
package com.briletec.company.ui.main.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerBtnAdapter$BannerBtnViewHolder_ViewBinder implements ViewBinder<BannerBtnAdapter.BannerBtnViewHolder> {
  @Override public Unbinder bind(Finder finder, BannerBtnAdapter.BannerBtnViewHolder target, Object source) {
    return new BannerBtnViewHolderUnbinder<>(target, finder, source);
  }
}
