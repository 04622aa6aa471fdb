/*
 * Fetches the backup list through AccountApi and passes its content to the attached MeBackupView
 * via showBackups.
 */
package com.briletec.company.ui.me.backup;

import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.model.ListResponse;
import com.briletec.model.backup.BackupDirInfo;

public class MeBackupPresenter extends BasePresenter<MeBackupView> {
    private AccountApi accountApi;

    public MeBackupPresenter(){
        // Each presenter creates its own AccountApi, so every MeBackupActivity gets its own API
        // instance.
        accountApi = new AccountApi();
    }

    public void loadBackups(){
        accountApi.getBackupDirList(new AbstractRequestCallback<ListResponse<BackupDirInfo>>() {
            @Override
            public void onData(ListResponse<BackupDirInfo> data, String msg, String jsonData) {
                // The response can arrive after the screen has gone, so the view is only touched
                // while it is still attached.
                if(isViewAttached()){
                    getView().showBackups(data.getContent());
                }
            }

            @Override
            public void onStatus(int status, String message, String jsonData) {

            }
        });
    }
}
