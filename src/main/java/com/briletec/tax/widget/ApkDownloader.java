/*
 * Downloads an update APK and starts installing it once the download finishes, with a progress
 * dialog shown meanwhile. The constructor sets this object as the listener on the shared download
 * manager, and startDownload queues the file. Progress callbacks feed the dialog, and the status
 * callback closes it on success or failure. The static downloading flag records whether a download
 * is running. The dialog is created only in startDownload, so the callbacks depend on it having
 * been called first.
 */
package com.briletec.tax.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.cyvoto.doctor.common.download.DownloadInfo;
import com.cyvoto.doctor.common.image_support.download.DownloadCallback;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.live.api.config.AppConfigCache;
import com.briletec.model.AppConfigInfo;
import com.briletec.tax.data.ApkInstaller;

/**
 * 自动版本更新
 */
public class ApkDownloader implements DownloadCallback {
    private Context context;
    private ProgressDialog progressDialog;
    private AppConfigInfo configInfo;
    /**
     * Static, so the flag is shared by all instances and readable without one; it is set true when
     * a download is queued and false on finish or failure.
     */
    public static boolean downloading;
    DownloadManager downloadTask;
    public ApkDownloader(Context context) {
        this.context=context;
        configInfo= AppConfigCache.getInstance().getConfig();
        downloadTask=DownloadManager.getInstance("");
        downloadTask.setListener(this);
        // Only one transfer runs at a time, and any earlier task for the same file name is removed
        // so the new request starts from a clean entry.
        downloadTask.setMaxConcurrent(1);
        downloadTask.removeTask("tabank.apk");
    }

    public void startDownload() {
        progressDialog=new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        // Max 100 matches the percentage reported by getProgressPercent.
        progressDialog.setMax(100);
        progressDialog.show();
        downloading=true;
        // The MD5 from the cached config is passed along with the URL so the manager can check the
        // file.
        downloadTask.addTask(configInfo.getDOWNLOAD_URL(), "tabank.apk", false, configInfo.getMD5());
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        progressDialog.setProgress(downloadInfo.getProgressPercent());
    }

    @Override
    public void onUpdate(DownloadInfo downloadInfo) {
        handleDownloadState(downloadInfo);
    }

    private void handleDownloadState(DownloadInfo downloadInfo) {
        // Only the finish and failure states act; the pre-start, paused and downloading states are
        // left empty, and progress arrives through onProgress instead.
        if (downloadInfo.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PRE) {
        } else if (downloadInfo.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PAUSE) {

        } else if (downloadInfo.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOADING) {


        } else if (downloadInfo.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH) {
            progressDialog.dismiss();
            downloading=false;
            ApkInstaller.install(context,downloadInfo);
        } else if (downloadInfo.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FAILED) {
            progressDialog.dismiss();
            downloading=false;
        }

    }


}
