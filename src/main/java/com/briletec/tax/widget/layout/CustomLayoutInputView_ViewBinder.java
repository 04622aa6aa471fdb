/*
 * Hooks CustomLayoutInputView into ButterKnife binding: bind returns a new
 * CustomLayoutInputViewUnbinder built from the target, finder and source.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomLayoutInputView_ViewBinder implements ViewBinder<CustomLayoutInputView> {
  @Override
  public Unbinder bind(Finder finder, CustomLayoutInputView target, Object source) {
    return new CustomLayoutInputViewUnbinder<CustomLayoutInputView>(target, finder, source);
  }
}
