/*
 * Binding entry point for MainPageFragment: each bind call creates a MainPageFragmentUnbinder,
 * which looks up the views.
 */
package com.briletec.company.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainPageFragment_ViewBinder implements ViewBinder<MainPageFragment> {
  @Override
  public Unbinder bind(Finder finder, MainPageFragment target, Object source) {
    return new MainPageFragmentUnbinder<>(target, finder, source);
  }
}
