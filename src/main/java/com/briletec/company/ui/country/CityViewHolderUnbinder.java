/*
 * Fills CountryAdapter.CityViewHolder's mTvName with the required city_tv_name view and clears it
 * on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.briletec.company.ui.country;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

// Generated code from Butter Knife. Do not modify!
public class CityViewHolderUnbinder<T extends CountryAdapter.CityViewHolder> implements Unbinder {
  protected T target;

  public CityViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvName = finder.findRequiredViewAsType(source, R.id.city_tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;

    this.target = null;
  }
}
