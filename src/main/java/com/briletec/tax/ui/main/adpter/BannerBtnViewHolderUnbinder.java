/*
 * Fills a BannerBtnViewHolder's avatar and name fields with required views found in the source,
 * and sets them back to null on unbind.
 */
package com.briletec.tax.ui.main.adpter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class BannerBtnViewHolderUnbinder<T extends BannerBtnAdapter.BannerBtnViewHolder> implements Unbinder {
  protected T target;

  public BannerBtnViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.item_btn_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_btn_tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call on the same instance throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgAvatar = null;
    target.mTvName = null;

    this.target = null;
  }
}
