/*
 * Binds the fragment's list and its pull-to-refresh container from source into the target, and
 * nulls both fields on unbind. Unbind may run once per binding; a second call throws
 * IllegalStateException because target has been cleared.
 */
package com.briletec.company.ui.problem;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.company.R;

public class ProblemFragmentBinder<T extends ProblemFragment> implements Unbinder {
  protected T target;

  public ProblemFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
