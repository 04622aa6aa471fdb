/*
 * Entry point ButterKnife uses when binding StartActivity; StartActivityUnbinder does the lookups
 * and the click wiring.
 */
package com.briletec.company.ui.start;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ViewBinder 文件由 ButterKnife 编译器自动生成. 不应该被手动修改.
 */
public final class StartActivity_ViewBinder implements ViewBinder<StartActivity> {

    @Override
    public Unbinder bind(Finder finder, StartActivity target, Object source) {
        return new StartActivityUnbinder<>(target, finder, source);
    }
}
