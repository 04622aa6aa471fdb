/*
 * Looks up the RecyclerView and the CustomRefreshLayout in source and assigns them to the
 * ProblemFragment target; unbind nulls both fields and then the target, so it can succeed only
 * once.
 */
package com.briletec.tax.ui.problem;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.tax.R;

public class ProblemFragmentUnbinder<T extends ProblemFragment> implements Unbinder {
  protected T target;

  public ProblemFragmentUnbinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
