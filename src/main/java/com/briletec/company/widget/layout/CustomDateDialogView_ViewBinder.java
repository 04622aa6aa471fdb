/*
 * ButterKnife ViewBinder for CustomDateDialogView; bind hands the target, finder and source to
 * DateDialogBinder and returns it as the Unbinder.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomDateDialogView_ViewBinder implements ViewBinder<CustomDateDialogView> {
    @Override
    public Unbinder bind(Finder finder, CustomDateDialogView target, Object source) {
        return new DateDialogBinder<>(target, finder, source);
    }
}
