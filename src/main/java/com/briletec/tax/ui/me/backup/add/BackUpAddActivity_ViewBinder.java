/*
 * Binds a BackUpAddActivity to its view source by building the unbinder, which does every lookup
 * in its constructor; the returned Unbinder releases them.
 */
package com.briletec.tax.ui.me.backup.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BackUpAddActivity_ViewBinder implements ViewBinder<BackUpAddActivity> {
    @Override
    public Unbinder bind(Finder finder, BackUpAddActivity target, Object source) {
        return new BackUpAddActivityUnbinder<>(target, finder, source);
    }
}
