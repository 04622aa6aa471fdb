/*
 * ViewBinder for BackUpDetailActivity; bind returns a new unbinder that has already looked up the
 * views and attached both click listeners.
 */
package com.briletec.company.ui.me.backup.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BackUpDetailActivity_ViewBinder implements ViewBinder<BackUpDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BackUpDetailActivity target, Object source) {
    return new BackUpDetailActivityUnbinder<>(target, finder, source);
  }
}
