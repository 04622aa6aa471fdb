/*
 * Hands ButterKnife's binding of a special-state row holder to SpecialStateViewHolderUnbinder,
 * whose constructor looks up the row's two text views; the returned Unbinder later clears them.
 */
package com.briletec.company.ui.special.state;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ViewBinder 文件由 ButterKnife 编译器自动生成. 不应该被手动修改.
 */
public final class SpecialStateAdapter$SpecialStateViewHolder_ViewBinder
        implements ViewBinder<SpecialStateAdapter.SpecialStateViewHolder> {

    @Override
    public Unbinder bind(Finder finder, SpecialStateAdapter.SpecialStateViewHolder target, Object source) {
        return new SpecialStateViewHolderUnbinder<>(target, finder, source);
    }
}
