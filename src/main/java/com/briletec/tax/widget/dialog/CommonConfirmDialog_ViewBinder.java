/*
 * Implements ButterKnife's ViewBinder for CommonConfirmDialog by building a
 * CommonConfirmDialogUnbinder, which binds during construction and is returned so the binding can
 * be undone.
 */
package com.briletec.tax.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonConfirmDialog_ViewBinder implements ViewBinder<CommonConfirmDialog> {
    @Override
    public Unbinder bind(Finder finder, CommonConfirmDialog target, Object source) {
        return new CommonConfirmDialogUnbinder<>(target, finder, source);
    }

}
