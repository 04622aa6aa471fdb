/*
 * Butter Knife binding for CityBottomView: looks up its list view at bind time and clears it on
 * unbind.
 */
package com.briletec.tax.ui.city;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;

public class CityBottomViewUnbinder<T extends CityBottomView> implements Unbinder {
  protected T target;

  public CityBottomViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout has no view with this id.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.city_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}
