/*
 * Binds the single RecyclerView field of a CustomFamilyListView and clears it on unbind; a second
 * unbind throws because the target reference is already null.
 */
package com.briletec.tax.widget.layout;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CustomFamilyListViewUnbinder<T extends CustomFamilyListView> implements Unbinder {
  protected T target;

  public CustomFamilyListViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // Throws if common_recyclerview is absent or is not a RecyclerView.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.common_recyclerview, "field \'mRecyclerview\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.mRecyclerview = null;
      this.target = null;
    }
  }
}
