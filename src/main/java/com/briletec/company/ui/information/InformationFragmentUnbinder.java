/*
 * Assigns InformationFragment's two ButterKnife-bound views from the given source and clears them
 * again on unbind.
 */
package com.briletec.company.ui.information;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.company.R;

public class InformationFragmentUnbinder<T extends InformationFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails, naming the field, if a view id is missing or of another type.
   */
  public InformationFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
