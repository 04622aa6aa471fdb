/*
 * Binds a CountryAdapter.CityViewHolder by creating a CityViewHolderUnbinder, which does the view
 * lookup and later clears the field.
 */
package com.briletec.company.ui.country;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CountryAdapter$CityViewHolder_ViewBinder implements ViewBinder<CountryAdapter.CityViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CountryAdapter.CityViewHolder target, Object source) {
    return new CityViewHolderUnbinder<>(target, finder, source);
  }
}
