/*
 * Downloads the app update package named in the cached app config, shows the progress in a
 * blocking horizontal progress dialog, and hands the finished file to the installer. The
 * constructor sets this object as the download manager's listener. startDownload must be called
 * before any callback arrives, because it creates the dialog that the callbacks update. The static
 * isDownloading flag lets other code tell whether a download is still running.
 */
package com.briletec.company.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.cyvoto.doctor.common.download.DownloadInfo;
import com.cyvoto.doctor.common.image_support.download.DownloadCallback;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.live.api.config.AppConfigCache;
import com.briletec.company.util.DateFormatter;
import com.briletec.model.AppConfigInfo;

/**
 * apk下载器，下载最新版本号的apk
 *
 */
public class ApkDownloader implements DownloadCallback {

    AppConfigInfo appConfig;

    DownloadManager downloader;
    /**
     * 下载框
     */
    private ProgressDialog progressDialog;


    /**
     * Set to true when a download starts and back to false on finish or failure; shared by every
     * instance because it is static.
     */
    public static boolean isDownloading = false;

    private Context context;

    /**
     * Registers this object for callbacks, limits the manager to one task at a time, and drops any
     * earlier task under the same file name so the next addTask starts afresh.
     */
    public ApkDownloader(Context context) {
        this.context = context;
        appConfig = AppConfigCache.getInstance().getConfig();
        downloader = DownloadManager.getInstance("");
        downloader.setListener(this);
        downloader.setMaxConcurrent(1);
        downloader.removeTask("appupdate.apk");
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // A new dialog is built on each call; it cannot be cancelled by touch or back, so it stays
        // until a finish or failure status dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0");
        // The scale of 100 matches the percentage that onProgress passes in.
        progressDialog.setMax(100);
        progressDialog.show();

        isDownloading = true;
        // The config's MD5 goes with the URL so the manager can check the downloaded file.
        downloader.addTask(appConfig.getDOWNLOAD_URL(),"appupdate.apk",false,appConfig.getMD5());
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        // Needs startDownload to have run first; before that progressDialog is null.
        progressDialog.setProgress(downloadInfo.getProgressPercent());
    }

    @Override
    public void onUpdate(DownloadInfo downloadInfo) {
        handleDownloadStatus(downloadInfo);
    }

    private void handleDownloadStatus(DownloadInfo status) {
        // Pre-start, paused and downloading statuses leave the dialog open and change nothing.
        if (status.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PRE
                || status.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PAUSE
                || status.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOADING) {
        } else if (status.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH) {
            progressDialog.dismiss();
            isDownloading = false;
            // The dialog is closed and the flag cleared before installApk receives the finished
            // download info.
            DateFormatter.installApk(context,status);
        } else if (status.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FAILED) {
            progressDialog.dismiss();
            isDownloading = false;
        }
    }
}
