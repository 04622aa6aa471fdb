/*
 * Butter Knife entry point for InformationFragment. bind delegates to InformationFragmentUnbinder
 * and returns it for later unbinding.
 */
package com.briletec.tax.ui.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class InformationFragment_ViewBinder implements ViewBinder<InformationFragment> {
  @Override
  public Unbinder bind(Finder finder, InformationFragment target, Object source) {
    return new InformationFragmentUnbinder<>(target, finder, source);
  }
}
