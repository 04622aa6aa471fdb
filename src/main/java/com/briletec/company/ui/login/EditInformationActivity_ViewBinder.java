/*
 * Binds EditInformationActivity's annotated views and its OK click handler by handing the target,
 * finder and source to EditInformationActivityBinder, returned as the Unbinder.
 */
package com.briletec.company.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInformationActivity_ViewBinder implements ViewBinder<EditInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, EditInformationActivity target,
      Object source) {
    return new EditInformationActivityBinder<EditInformationActivity>(target, finder, source);
  }
}
