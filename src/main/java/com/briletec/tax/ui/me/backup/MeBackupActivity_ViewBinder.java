/*
 * Binds a MeBackupActivity to its view source by constructing the unbinder, which performs the
 * lookup; callers keep the result to release the binding.
 */
package com.briletec.tax.ui.me.backup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeBackupActivity_ViewBinder implements ViewBinder<MeBackupActivity> {
    @Override
    public Unbinder bind(Finder finder, MeBackupActivity target, Object source) {
        return new MeBackupActivityUnbinder<>(target, finder, source);
    }
}
