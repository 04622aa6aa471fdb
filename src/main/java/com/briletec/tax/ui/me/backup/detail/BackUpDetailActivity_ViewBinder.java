/*
 * ButterKnife entry point for BackUpDetailActivity: bind creates the unbinder, whose constructor
 * does all lookups and click wiring, and the returned object undoes them.
 */
package com.briletec.tax.ui.me.backup.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * com.briletec.tax.ui.me.backup.detail
 */

public final class BackUpDetailActivity_ViewBinder implements ViewBinder<BackUpDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, BackUpDetailActivity target, Object source) {
        return new BackUpDetailActivityUnbinder<>(target, finder, source);
    }
}
