/*
 * Butter Knife binding for InformationFragment. The constructor looks up the RecyclerView
 * (R.id.common_recyclerview) and the CustomRefreshLayout (R.id.refresh_layout) in the source and
 * assigns them to the fragment. unbind clears both fields and the held target, and it can succeed
 * only once.
 */
package com.briletec.tax.ui.information;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.tax.R;

// Generated code from Butter Knife. Do not modify!
public class InformationFragmentUnbinder<T extends InformationFragment> implements Unbinder {
  protected T target;

  public InformationFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // Both views are required, so if the inflated layout lacks either id, the lookup fails while
    // binding.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
