/*
 * Binds a MeCompanyActivity by constructing MeCompanyActivityUnbinder, whose constructor does the
 * view lookups, and returns it for later unbinding.
 */
package com.briletec.tax.ui.me.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife生成的ViewBinder 不要手动修改
 */
public final class MeCompanyActivity_ViewBinder implements ViewBinder<MeCompanyActivity> {

    @Override
    public Unbinder bind(final Finder finder, MeCompanyActivity target, Object source) {
        return new MeCompanyActivityUnbinder<>(target, finder, source);
    }

}
