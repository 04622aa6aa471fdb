/*
 * Looks up the fragment's recycler view and refresh layout by id in source and stores them in its
 * fields; unbind nulls those fields and the target.
 */
package com.briletec.tax.ui.main;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.tax.R;

public class MainPageFragment_ViewBinding<T extends MainPageFragment> implements Unbinder {
  protected T target;

  public MainPageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is absent or has the wrong
    // type.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.main_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
