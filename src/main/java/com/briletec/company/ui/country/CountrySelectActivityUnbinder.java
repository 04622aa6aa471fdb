/*
 * Sets CountrySelectActivity's mRecyclerview from the required city_recyclerview view and nulls it
 * on unbind. target is cleared too, so unbinding twice throws IllegalStateException.
 */
package com.briletec.company.ui.country;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

// Generated code from Butter Knife. Do not modify!
public class CountrySelectActivityUnbinder<T extends CountrySelectActivity> implements Unbinder {
  protected T target;

  public CountrySelectActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.city_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}
