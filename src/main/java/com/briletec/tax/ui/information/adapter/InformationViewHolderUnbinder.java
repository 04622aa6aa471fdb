/*
 * Fills the four view fields of an InformationViewHoler from a source view and clears them again
 * on unbind. One instance owns one target between those two calls.
 */
package com.briletec.tax.ui.information.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class InformationViewHolderUnbinder<T extends InformationAdatper.InformationViewHoler> implements Unbinder {
  protected T target;

  public InformationViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds a required view by id and casts it to the field's type. The quoted field
    // name is what ButterKnife reports if the view is missing.
    target.mImgCover = finder.findRequiredViewAsType(source, R.id.item_infomation_img_cover, "field 'mImgCover'", SimpleDraweeView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.item_information_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.item_information_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLook = finder.findRequiredViewAsType(source, R.id.item_information_tv_look, "field 'mTvLook'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCover = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvLook = null;

    // Dropping the target reference is what marks these bindings as cleared.
    this.target = null;
  }
}
