/*
 * Binds a CountrySelectActivity by building a CountrySelectActivityUnbinder, which finds
 * city_recyclerview and later releases it.
 */
package com.briletec.company.ui.country;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CountrySelectActivity_ViewBinder implements ViewBinder<CountrySelectActivity> {
  @Override
  public Unbinder bind(Finder finder, CountrySelectActivity target, Object source) {
    return new CountrySelectActivityUnbinder<>(target, finder, source);
  }
}
