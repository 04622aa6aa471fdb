/*
 * Assigns the four views of a company list row, found by id through the Finder, to a
 * CompanyViewHolder's fields, and clears them again in unbind. No listeners are attached, so
 * unbind only nulls the fields and the held target.
 */
package com.briletec.company.ui.login.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

public class CompanyViewHolderBinder<T extends CompanyAdapter.CompanyViewHolder> implements Unbinder {
  protected T target;

  public CompanyViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.company_img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_company_tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.item_company_tv_address, "field 'mTvAddress'", TextView.class);
    target.mImgOff = finder.findRequiredViewAsType(source, R.id.item_company_img_off, "field 'mImgOff'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgAvatar = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mImgOff = null;

    this.target = null;
  }
}
