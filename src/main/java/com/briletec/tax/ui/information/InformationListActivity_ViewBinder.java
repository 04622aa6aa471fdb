/*
 * Butter Knife entry point for InformationListActivity. bind delegates to
 * InformationListActivityUnbinder, which does the lookups, and returns it.
 */
package com.briletec.tax.ui.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class InformationListActivity_ViewBinder implements ViewBinder<InformationListActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationListActivity target, Object source) {
    return new InformationListActivityUnbinder<>(target, finder, source);
  }
}
