/*
 * Gives ButterKnife a ViewBinder for EditPwdActivity; bind creates the unbinder that injects the
 * views and is later used to release them.
 */
package com.briletec.company.ui.me.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditPwdActivity_ViewBinder implements ViewBinder<EditPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, EditPwdActivity target,
      Object source) {
    return new EditPwdActivityUnbinder<>(target, finder, source);
  }
}
