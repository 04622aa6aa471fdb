/*
 * Creates a SignActivityUnbinder, whose constructor does every view lookup and click hookup, and
 * returns it for later release.
 */
package com.briletec.company.ui.sign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class SignActivity_ViewBinder implements ViewBinder<SignActivity> {
  @Override
  public Unbinder bind(Finder finder, SignActivity target, Object source) {
    return new SignActivityUnbinder<>(target, finder, source);
  }
}
