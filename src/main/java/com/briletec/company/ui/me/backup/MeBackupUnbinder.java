/*
 * Binds and releases MeBackupActivity's RecyclerView field. The constructor fills it from the
 * layout, and unbind sets it back to null.
 */
package com.briletec.company.ui.me.backup;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class MeBackupUnbinder<T extends MeBackupActivity> implements Unbinder {
  protected T target;

  public MeBackupUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: this fails at bind time if the layout lacks common_recyclerview.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}
