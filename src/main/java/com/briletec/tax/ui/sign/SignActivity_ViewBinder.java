/*
 * Supplies SignActivity's bindings: each bind call builds a new SignActivityUnbinder, whose
 * constructor binds the views and whose unbind undoes that binding.
 */
package com.briletec.tax.ui.sign;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignActivity_ViewBinder implements ViewBinder<SignActivity> {

  @Override
  public Unbinder bind(Finder finder, final SignActivity target,
      Object source) {
    return new SignActivityUnbinder<>(target, finder, source);
  }

  
}
