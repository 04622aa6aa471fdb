/*
 * ButterKnife binder for MeBackupActivity. bind hands its work to MeBackupUnbinder, whose
 * constructor looks up the views and whose unbind clears them.
 */
package com.briletec.company.ui.me.backup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeBackupActivity_ViewBinder implements ViewBinder<MeBackupActivity> {
    @Override
    public Unbinder bind(Finder finder, MeBackupActivity target, Object source) {
        return new MeBackupUnbinder<>(target, finder, source);
    }
}
