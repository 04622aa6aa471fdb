/*
 * ButterKnife ViewBinder for BaseCustomLayout; bind returns the Unbinder that CustomLayoutBinder
 * builds from the target, finder and source.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseCustomLayout_ViewBinder implements ViewBinder<BaseCustomLayout> {
    @Override
    public Unbinder bind(Finder finder, BaseCustomLayout target, Object source) {
        return new CustomLayoutBinder<>(target, finder, source);
    }
}
