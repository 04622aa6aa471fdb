/*
 * Downloads an app package named by the cached app config and passes the finished file to
 * DateFormatter.installApk, then stops itself. onStartCommand starts a download only when no
 * download is running and the config has an address; the static isDownloading flag, set before the
 * task is added and cleared on finish or failure, keeps repeated starts from adding a second task.
 * DownloadManager reports back through onUpdate, which is the only place the service stops.
 */
package com.briletec.company.downloadfile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.briletec.model.AppConfigInfo;
import com.briletec.company.util.DateFormatter;
import com.cyvoto.doctor.common.download.DownloadInfo;
import com.cyvoto.doctor.common.image_support.download.DownloadCallback;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.live.api.config.AppConfigCache;

/**
 * Downloads the optional update in the background and hands it to the installer when done.
 */
public class DownloadFileService extends Service implements DownloadCallback {
    /**
     * Task name and file name of the download; removing any task under this name before adding
     * clears a previous run's entry.
     */
    private static final String APK_NAME = "tabank.apk";
    /**
     * Static so every start of the service sees it; it is reset only in onUpdate when the download
     * finishes or fails.
     */
    public static boolean isDownloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppConfigInfo config = AppConfigCache.getInstance().getConfig();
        if (!isDownloading && config != null && config.getDOWNLOAD_URL() != null) {
            DownloadManager manager = DownloadManager.getInstance("");
            manager.setListener(this);
            manager.setMaxConcurrent(1);
            manager.removeTask(APK_NAME);
            isDownloading = true;
            manager.addTask(config.getDOWNLOAD_URL(), APK_NAME, false, config.getMD5());
        }
        // Not sticky: if the system kills the service it is not restarted, and a later start
        // begins the download again.
        return START_NOT_STICKY;
    }

    @Override
    public void onUpdate(DownloadInfo info) {
        if (info.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH) {
            isDownloading = false;
            DateFormatter.installApk(this, info);
            stopSelf();
        } else if (info.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FAILED) {
            isDownloading = false;
            stopSelf();
        }
    }

    @Override
    public void onProgress(DownloadInfo info) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and works only through startService.
        return null;
    }
}
