/*
 * Binds an EditPwdActivity by constructing EditPwdActivityUnbinder, whose constructor does the
 * view lookups, and returns it for later unbinding.
 */
package com.briletec.tax.ui.me.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife生成的ViewBinder 不要手动修改
 */
public final class EditPwdActivity_ViewBinder implements ViewBinder<EditPwdActivity> {

    @Override
    public Unbinder bind(final Finder finder, EditPwdActivity target, Object source) {
        return new EditPwdActivityUnbinder<>(target, finder, source);
    }

}
