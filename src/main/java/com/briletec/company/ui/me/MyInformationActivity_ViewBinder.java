/*
 * Lets ButterKnife bind a MyInformationActivity by creating a MyInformationActivityBinding, whose
 * Unbinder later releases the views.
 */
package com.briletec.company.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInformationActivity_ViewBinder implements ViewBinder<MyInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyInformationActivity target, Object source) {
    return new com.briletec.company.ui.me.MyInformationActivityBinding<>(target, finder, source);
  }
}
