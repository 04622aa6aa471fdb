/*
 * Gives Butter Knife the binding step for a career row holder: bind passes holder, finder and
 * source to a new CareerViewHolderUnbinder, whose constructor fills the holder's view fields.
 */
package com.briletec.company.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareerAdapter$CareerViewHolder_ViewBinder implements ViewBinder<CareerAdapter.CareerViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CareerAdapter.CareerViewHolder target, Object source) {
        return new CareerViewHolderUnbinder<>(target, finder, source);
    }
}
