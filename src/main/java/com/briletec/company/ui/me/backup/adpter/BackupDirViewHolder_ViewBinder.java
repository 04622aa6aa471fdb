/*
 * ViewBinder for BackupDirViewHolder; bind creates an unbinder whose constructor does all view
 * lookups and assignments, and returns it for later clearing.
 */
package com.briletec.company.ui.me.backup.adpter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BackupDirViewHolder_ViewBinder implements ViewBinder<BackupDirViewHolder> {
	@Override
	public Unbinder bind(Finder finder, BackupDirViewHolder target, Object source) {
		return new BackupDirViewHolderUnbinder<>(target, finder, source);
	}
}
