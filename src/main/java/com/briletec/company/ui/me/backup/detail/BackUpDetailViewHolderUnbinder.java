/*
 * Sets and clears the single mTvName field of a BackUpDetailViewHolder: the constructor looks up
 * item_backup_tv_name in source as a required TextView, and unbind sets the field back to null.
 */
package com.briletec.company.ui.me.backup.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class BackUpDetailViewHolderUnbinder<T extends BackUpDetailAdapter.BackUpDetailViewHolder> implements Unbinder {
  protected T target;

  public BackUpDetailViewHolderUnbinder(T target, Finder finder, Object source) {
    super();
    this.target = target;

    View view;
    view = finder.findRequiredViewAsType(source, R.id.item_backup_tv_name, "field 'mTvName'", TextView.class);
    target.mTvName = (TextView) view;

  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;

    this.target = null;
  }
}
