/*
 * Supplies AlimonyActivity's bindings: each bind call creates a new AlimonyActivityUnbinder, which
 * binds in its constructor and undoes the binding in unbind.
 */
package com.briletec.tax.ui.special.alimony;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlimonyActivity_ViewBinder implements ViewBinder<AlimonyActivity> {

  @Override
  public Unbinder bind(Finder finder, final AlimonyActivity target,
      Object source) {
    return new AlimonyActivityUnbinder<>(target, finder, source);
  }

}
