/*
 * Assigns a BannerBtnViewHolder's avatar and name fields from the views with matching ids in
 * source, and nulls them on unbind. The holder reference serves as the bound flag, so a second
 * unbind throws IllegalStateException.
 */
package com.briletec.company.ui.main.adpter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

public class BannerBtnViewHolderUnbinder<T extends BannerBtnAdapter.BannerBtnViewHolder> implements Unbinder {
  protected T holder;

  public BannerBtnViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    // Both lookups are required: a missing id or a view of the wrong type fails in this
    // constructor, with the quoted field name in the message.
    holder.mImgAvatar = finder.findRequiredViewAsType(source, R.id.item_btn_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    holder.mTvName = finder.findRequiredViewAsType(source, R.id.item_btn_tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mImgAvatar = null;
    holder.mTvName = null;

    this.holder = null;
  }
}
