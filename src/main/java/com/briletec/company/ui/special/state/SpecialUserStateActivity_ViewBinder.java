/*
 * Entry point that ButterKnife calls to bind a SpecialUserStateActivity; it only creates
 * SpecialUserStateActivityUnbinder, which does the lookup and later the clearing.
 */
package com.briletec.company.ui.special.state;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ViewBinder 文件由 ButterKnife 编译器自动生成. 不应该被手动修改.
 */
public final class SpecialUserStateActivity_ViewBinder implements ViewBinder<SpecialUserStateActivity> {

    @Override
    public Unbinder bind(Finder finder, SpecialUserStateActivity target, Object source) {
        return new SpecialUserStateActivityUnbinder<>(target, finder, source);
    }
}
