/*
 * Hooks BaseCustomLayout into ButterKnife binding: bind returns a new BaseCustomLayoutUnbinder
 * built from the target, finder and source.
 */
package com.briletec.tax.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseCustomLayout_ViewBinder implements ViewBinder<BaseCustomLayout> {
  @Override
  public Unbinder bind(Finder finder, BaseCustomLayout target, Object source) {
    return new BaseCustomLayoutUnbinder<BaseCustomLayout>(target, finder, source);
  }
}
