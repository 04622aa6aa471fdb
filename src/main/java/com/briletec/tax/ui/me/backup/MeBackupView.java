/*
 * Contract the backup presenter uses to push a loaded list of folders to its screen.
 */
package com.briletec.tax.ui.me.backup;

import com.cyvoto.doctor.common.base.BaseView;
import com.briletec.model.backup.BackupDirInfo;

import java.util.List;

public interface MeBackupView extends BaseView {

    void showBackupList(List<BackupDirInfo> list);
}
