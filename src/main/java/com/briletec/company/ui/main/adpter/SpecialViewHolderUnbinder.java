/*
 * Assigns a SpecialViewHolder's name, description and icon fields from the views with matching ids
 * in source, and nulls them in unbind. A null holder reference means the bindings are already
 * cleared, so a second unbind throws IllegalStateException.
 */
package com.briletec.company.ui.main.adpter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

public class SpecialViewHolderUnbinder<T extends SpecialAdapter.SpecialViewHolder> implements Unbinder {
  protected T holder;

  public SpecialViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    // Each lookup is required: a missing id or a view of the wrong type fails here, naming the
    // field in the message.
    holder.mTvName = finder.findRequiredViewAsType(source, R.id.special_tv_name, "field 'mTvName'", TextView.class);
    holder.mTvDes = finder.findRequiredViewAsType(source, R.id.special_tv_des, "field 'mTvDes'", TextView.class);
    holder.mImgIcon = finder.findRequiredViewAsType(source, R.id.special_img_icon, "field 'mImgIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.mTvName = null;
    holder.mTvDes = null;
    holder.mImgIcon = null;

    // Dropping the reference last marks this unbinder as used; it is what the null check above
    // tests.
    this.holder = null;
  }
}
