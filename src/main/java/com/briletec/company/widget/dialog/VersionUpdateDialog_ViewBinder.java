/*
 * Binds a VersionUpdateDialog by creating its unbinder, which does every lookup in its
 * constructor, and returns it for a later unbind.
 */
package com.briletec.company.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;

public final class VersionUpdateDialog_ViewBinder implements ViewBinder<VersionUpdateDialog> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, VersionUpdateDialog target, Object source) {
    return new VersionUpdateDialogUnbinder<>(target, finder, source);
  }
}
