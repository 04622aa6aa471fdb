/*
 * ButterKnife ViewBinder for SpecialHistoryActivity: bind creates a SpecialHistoryActivityBinder,
 * and the Unbinder it returns is what clears those fields later.
 */
package com.briletec.tax.ui.special.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialHistoryActivity_ViewBinder implements ViewBinder<SpecialHistoryActivity> {
    @Override
    public Unbinder bind(Finder finder, SpecialHistoryActivity target, Object source) {
        return new SpecialHistoryActivityBinder<>(target, finder, source);
    }
}
