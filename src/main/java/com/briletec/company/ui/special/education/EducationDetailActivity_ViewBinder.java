/*
 * Gives Butter Knife the binding step for EducationDetailActivity: bind returns a new
 * EducationDetailActivityUnbinder, whose constructor fills the activity's four view fields.
 */
package com.briletec.company.ui.special.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EducationDetailActivity_ViewBinder implements ViewBinder<EducationDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, EducationDetailActivity target, Object source) {
        return new EducationDetailActivityUnbinder<>(target, finder, source);
    }
}
