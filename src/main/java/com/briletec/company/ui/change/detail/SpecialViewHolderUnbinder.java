/*
 * Holds a SpecialViewHolder and fills its three TextView fields by finding required views by id in
 * the source. unbind sets those fields and its own target to null, so a second unbind finds no
 * target and throws IllegalStateException.
 */
package com.briletec.company.ui.change.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class SpecialViewHolderUnbinder<T extends SpecialItemAdapter.SpecialViewHolder> implements Unbinder {
  protected T target;

  public SpecialViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvName = finder.findRequiredViewAsType(source, R.id.item_special_tv_name, "field 'mTvName'", TextView.class);
    target.mTvNew = finder.findRequiredViewAsType(source, R.id.item_special_tv_new, "field 'mTvNew'", TextView.class);
    target.mTvMore = finder.findRequiredViewAsType(source, R.id.item_tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvNew = null;
    target.mTvMore = null;

    this.target = null;
  }
}
