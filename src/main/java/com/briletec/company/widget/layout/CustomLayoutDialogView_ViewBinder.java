/*
 * ButterKnife ViewBinder for CustomLayoutDialogView; bind hands the target, finder and source to
 * LayoutDialogBinder and returns it as the Unbinder.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomLayoutDialogView_ViewBinder implements ViewBinder<CustomLayoutDialogView> {
    @Override
    public Unbinder bind(Finder finder, CustomLayoutDialogView target, Object source) {
        return new LayoutDialogBinder<>(target, finder, source);
    }
}
