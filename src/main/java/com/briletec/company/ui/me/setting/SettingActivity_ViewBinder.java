/*
 * Gives ButterKnife a ViewBinder for SettingActivity; bind creates the unbinder that attaches the
 * settings views and clicks and later releases them.
 */
package com.briletec.company.ui.me.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target,
      Object source) {
    return new SettingActivityUnbinder<>(target, finder, source);
  }
}
