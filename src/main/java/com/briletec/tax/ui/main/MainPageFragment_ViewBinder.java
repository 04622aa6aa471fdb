/*
 * Butter Knife entry point: bind creates the binding that fills the fragment's view fields and
 * returns it as the Unbinder.
 */
package com.briletec.tax.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainPageFragment_ViewBinder implements ViewBinder<MainPageFragment> {
  @Override
  public Unbinder bind(Finder finder, MainPageFragment target, Object source) {
    return new MainPageFragment_ViewBinding<>(target, finder, source);
  }
}
