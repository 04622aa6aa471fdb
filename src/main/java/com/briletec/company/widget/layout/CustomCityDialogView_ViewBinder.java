/*
 * ButterKnife ViewBinder for CustomCityDialogView; bind hands the target, finder and source to
 * CityDialogBinder and returns it as the Unbinder.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomCityDialogView_ViewBinder implements ViewBinder<CustomCityDialogView> {
    @Override
    public Unbinder bind(Finder finder, CustomCityDialogView target, Object source) {
        return new CityDialogBinder<>(target, finder, source);
    }
}
