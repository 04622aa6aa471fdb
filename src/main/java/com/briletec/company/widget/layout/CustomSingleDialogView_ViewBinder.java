/*
 * ButterKnife ViewBinder for CustomSingleDialogView; bind hands the target, finder and source to
 * SingleDialogBinder and returns it as the Unbinder.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomSingleDialogView_ViewBinder implements ViewBinder<CustomSingleDialogView> {
    @Override
    public Unbinder bind(Finder finder, CustomSingleDialogView target, Object source) {
        return new SingleDialogBinder<>(target, finder, source);
    }
}
