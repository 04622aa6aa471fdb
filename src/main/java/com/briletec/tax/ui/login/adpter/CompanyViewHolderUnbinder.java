/*
 * Fills a CompanyAdapter.CompanyViewHolder's view fields from a view source and can later null
 * them out. The constructor does all lookups at once. unbind() clears the same four fields and its
 * own target reference, so it works exactly once.
 */
package com.briletec.tax.ui.login.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;

public class CompanyViewHolderUnbinder<T extends CompanyAdapter.CompanyViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); null means the bindings are already gone.
   */
  protected T target;

  public CompanyViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is missing or the view
    // has another type; the string names the field in that error.
    target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.company_img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_company_tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.item_company_tv_address, "field 'mTvAddress'", TextView.class);
    target.mImgOff = finder.findRequiredViewAsType(source, R.id.item_company_img_off, "field 'mImgOff'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgAvatar = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mImgOff = null;

    // Cleared last so the guard above catches repeated calls.
    this.target = null;
  }
}
