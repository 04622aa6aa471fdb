/*
 * Implements ButterKnife's ViewBinder for VersionUpdateDialog by building a
 * VersionUpdateDialogUnbinder, which binds during construction and is returned so the binding can
 * be undone.
 */
package com.briletec.tax.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VersionUpdateDialog_ViewBinder implements ViewBinder<VersionUpdateDialog> {
    @Override
    public Unbinder bind(Finder finder, VersionUpdateDialog target, Object source) {
        return new VersionUpdateDialogUnbinder<>(target, finder, source);
    }

}
