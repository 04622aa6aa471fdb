/*
 * Contract the presenter uses to hand a loaded backup list to the screen.
 */
package com.briletec.company.ui.me.backup;

import com.cyvoto.doctor.common.base.BaseView;
import com.briletec.model.backup.BackupDirInfo;

import java.util.List;

public interface MeBackupView extends BaseView{
    void showBackups(List<BackupDirInfo> backups);
}
