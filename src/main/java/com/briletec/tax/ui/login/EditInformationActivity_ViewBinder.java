/*
 * Binds an EditInformationActivity's views by creating an EditInformationActivity_Unbinder for the
 * given target, finder and source.
 */
package com.briletec.tax.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInformationActivity_ViewBinder implements ViewBinder<EditInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, EditInformationActivity target, Object source) {
    return new EditInformationActivity_Unbinder<>(target, finder, source);
  }
}
