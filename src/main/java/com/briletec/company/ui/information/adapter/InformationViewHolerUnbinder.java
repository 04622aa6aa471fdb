/*
 * Assigns the view holder's four ButterKnife-bound views, the cover image and three text views,
 * from the given source, and clears them all on unbind.
 */
package com.briletec.company.ui.information.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

public class InformationViewHolerUnbinder<T extends InformationAdatper.InformationViewHoler> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType fails, naming the field, if its id is missing from the row layout
   * or the view has another type.
   */
  public InformationViewHolerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mImgCover = finder.findRequiredViewAsType(source, R.id.item_infomation_img_cover, "field 'mImgCover'", SimpleDraweeView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.item_information_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.item_information_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLook = finder.findRequiredViewAsType(source, R.id.item_information_tv_look, "field 'mTvLook'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCover = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvLook = null;

    this.target = null;
  }
}
