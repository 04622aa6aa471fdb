/*
 * ButterKnife ViewBinder for CustomLayoutInputView; bind hands the target, finder and source to
 * LayoutInputBinder and returns it as the Unbinder.
 */
package com.briletec.company.widget.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomLayoutInputView_ViewBinder implements ViewBinder<CustomLayoutInputView> {
    @Override
    public Unbinder bind(Finder finder, CustomLayoutInputView target, Object source) {
        return new LayoutInputBinder<>(target, finder, source);
    }
}
