/*
 * ButterKnife ViewBinder for CustomCountryDialogView; bind hands the target, finder and source to
 * CountryDialogBinder and returns it as the Unbinder.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomCountryDialogView_ViewBinder implements ViewBinder<CustomCountryDialogView> {
    @Override
    public Unbinder bind(Finder finder, CustomCountryDialogView target, Object source) {
        return new CountryDialogBinder<>(target, finder, source);
    }
}
