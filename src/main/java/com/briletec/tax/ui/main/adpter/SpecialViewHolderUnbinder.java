/*
 * Fills a SpecialViewHolder's name, description and icon fields with required views from the
 * source, and nulls them on unbind.
 */
package com.briletec.tax.ui.main.adpter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class SpecialViewHolderUnbinder<T extends SpecialAdapter.SpecialViewHolder> implements Unbinder {
  protected T target;

  public SpecialViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvName = finder.findRequiredViewAsType(source, R.id.special_tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = finder.findRequiredViewAsType(source, R.id.special_tv_des, "field 'mTvDes'", TextView.class);
    target.mImgIcon = finder.findRequiredViewAsType(source, R.id.special_img_icon, "field 'mImgIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target after nulling the three view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvDes = null;
    target.mImgIcon = null;

    this.target = null;
  }
}
