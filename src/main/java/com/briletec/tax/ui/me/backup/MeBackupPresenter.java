/*
 * Loads the backup folder list through AccountApi and hands its content to the attached
 * MeBackupView. The request completes asynchronously, and the callback reaches the view only if it
 * is still attached when the data arrives.
 */
package com.briletec.tax.ui.me.backup;

import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.model.ListResponse;
import com.briletec.model.backup.BackupDirInfo;

public class MeBackupPresenter extends BasePresenter<MeBackupView> {

    private AccountApi api = new AccountApi();

    public void loadBackupDirs() {
        api.getBackupDirList(new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {

            @Override
            public void onData(ListResponse<BackupDirInfo> data, String message, String extra) {
                // The view may have detached while the request was in flight, and skipping the
                // call then avoids updating a screen that is gone.
                if (isViewAttached())
                    getView().showBackupList(data.getContent());
            }

            @Override
            public void onStatus(int status, String message, String exception) {

            }
        });
    }
}
