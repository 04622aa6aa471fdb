/*
 * Assigns SpecialActivity's two lists and its refresh layout from the source, and none of them get
 * click listeners. unbind sets those three fields to null and drops the target. The second call to
 * unbind throws.
 */
package com.briletec.company.ui.special;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.company.R;

@SuppressWarnings("unchecked")
public class SpecialActivityUnbinder<T extends SpecialActivity> implements Unbinder {
  protected T target;

  public SpecialActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerviewCircle = finder.findRequiredViewAsType(source, R.id.special_recylerview_circle, "field 'mRecyclerviewCircle'", RecyclerView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerviewCircle = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
