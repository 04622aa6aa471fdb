/*
 * Implements ButterKnife's ViewBinder for CommonAlertDialog by building a
 * CommonAlertDialogUnbinder, which binds during construction and is returned so the binding can be
 * undone.
 */
package com.briletec.tax.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonAlertDialog_ViewBinder implements ViewBinder<CommonAlertDialog> {
    @Override
    public Unbinder bind(Finder finder, CommonAlertDialog target, Object source) {
        return new CommonAlertDialogUnbinder<>(target, finder, source);
    }

}
