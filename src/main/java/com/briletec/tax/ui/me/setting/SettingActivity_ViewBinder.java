/*
 * Binds a SettingActivity by returning the Unbinder that SettingActivityBinding builds from the
 * given finder, target and source.
 */
package com.briletec.tax.ui.me.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife生成的ViewBinder 不要手动修改
 */
public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {

    @Override
    public Unbinder bind(final Finder finder, SettingActivity target, Object source) {
        return new SettingActivityBinding<>(target, finder, source);
    }

}
