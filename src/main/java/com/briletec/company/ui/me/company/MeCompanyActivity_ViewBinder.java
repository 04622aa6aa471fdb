/*
 * Hands view binding for MeCompanyActivity to MeCompanyUnbinder, which looks up the views and
 * wires the OK button.
 */
package com.briletec.company.ui.me.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeCompanyActivity_ViewBinder implements ViewBinder<MeCompanyActivity> {
    @Override
    public Unbinder bind(Finder finder, MeCompanyActivity target, Object source) {
        return new MeCompanyUnbinder<>(target, finder, source);
    }
}
