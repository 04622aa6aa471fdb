/*
 * Creates the unbinder for the activity, which assigns its view fields from the source at once and
 * clears them on unbind.
 */
package com.briletec.company.ui.special.rental;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RentalDetailActivity_ViewBinder implements ViewBinder<RentalDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, RentalDetailActivity target, Object source) {
        return new RentalDetailUnbinder<>(target, finder, source);
    }
}
