/*
 * Hooks CustomFamilyListView into ButterKnife binding: bind returns a new
 * CustomFamilyListViewUnbinder built from the target, finder and source.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomFamilyListView_ViewBinder implements ViewBinder<CustomFamilyListView> {
  @Override
  public Unbinder bind(Finder finder, CustomFamilyListView target, Object source) {
    return new CustomFamilyListViewUnbinder<CustomFamilyListView>(target, finder, source);
  }
}
