/*
 * Decides from the cached app config whether to prompt for an update, and shows the matching
 * dialog. checkUpdate and checkUpdateManually compare the config's OTA and latest version strings
 * with the installed version name. A positive OTA result wins and asks for a forced update;
 * otherwise a positive latest result asks for a normal one. Both methods only post a message to
 * messageHandler, which calls showUpdateDialog. That method reads the config again and builds
 * either a closable dialog that starts DownloadFileService or a non-cancelable one that starts
 * ApkDownloader.
 */
package com.briletec.tax.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;

import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.live.api.config.AppConfigCache;
import com.blankj.utilcode.utils.LogUtils;
import com.briletec.model.AppConfigInfo;
import com.briletec.tax.R;
import com.briletec.tax.downloadfile.DownloadFileService;
import com.briletec.tax.widget.ApkDownloader;
import com.briletec.tax.widget.DialogHelper;
import com.briletec.tax.widget.dialog.VersionUpdateDialog;

/**
 * 检测更新
 */
public class AppUpdateChecker {
    private static final int    MSG_OTA_UPDATE    = 99;
    private static final int    MSG_NORMAL_UPDATE = 100;
    private static final String TAG               = AppUpdateChecker.class.getSimpleName();

    /**
     * Set once a normal prompt has been requested, so checkUpdate offers it only once per checker;
     * checkUpdateManually ignores this flag.
     */
    private boolean dialogShown = false;

    private Context context;

    public AppUpdateChecker(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        // The defaults 0 and -1 are not positive, so a missing config or version string leads to
        // no dialog.
        int latestVersionFlag = 0;
        int otaVersionFlag = -1;
        AppConfigInfo appConfigInfo = AppConfigCache.getInstance().getConfig();
        if (appConfigInfo != null && appConfigInfo.getLATEST_VERSION() != null) {
            latestVersionFlag = ApkInstaller.compareVersion(appConfigInfo.getLATEST_VERSION(), ApkInstaller.getVersionName(context));
            LogUtils.i(TAG, "compareVersion==" + latestVersionFlag);
        }

        if (appConfigInfo != null && appConfigInfo.getOTA_VERSION() != null) {
            otaVersionFlag = ApkInstaller.compareVersion(appConfigInfo.getOTA_VERSION(), ApkInstaller.getVersionName(context));
            LogUtils.i(TAG, "otaVersion==" + otaVersionFlag);
        }

        // The OTA check comes first, so when both results are positive only the forced dialog is
        // posted.
        if (otaVersionFlag > 0) {
            //弹出强制更新
            Message message = new Message();
            message.what = MSG_OTA_UPDATE;
            messageHandler.sendMessage(message);
        } else if (latestVersionFlag > 0 && !dialogShown) {
            //弹出正常更新
            Message message = new Message();
            message.what = MSG_NORMAL_UPDATE;
            messageHandler.sendMessage(message);
        }
    }


    /**
     * Built without a Looper argument, so it handles messages on the looper of the thread that
     * creates the checker, and dialogs appear in a later pass of that loop.
     */
    Handler            messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OTA_UPDATE:
                    showUpdateDialog(MSG_OTA_UPDATE);
                    break;
                case MSG_NORMAL_UPDATE:
                    showUpdateDialog(MSG_NORMAL_UPDATE);
                    break;
            }
        }
    };
    VersionUpdateDialog updateDialog;
    VersionUpdateDialog forceUpdateDialog;

    private void showUpdateDialog(int updateMode) {
        AppConfigInfo info = AppConfigCache.getInstance().getConfig();
        // Without release notes or a download URL nothing is shown, even though a message was
        // posted.
        if (info == null || info.getWHATS_NEW() == null || info.getDOWNLOAD_URL() == null) {
        } else {
            String newVersionStr = "V" + info.getLATEST_VERSION();
            // Both modes put LATEST_VERSION in the title with a V prefix, e.g. 1.2.0 becomes
            // V1.2.0.
            Spanned spanned = Html.fromHtml(context.getString(R.string.version_update, "升级到新版本", newVersionStr));
            if (updateMode == MSG_NORMAL_UPDATE) { //正常更新
                dialogShown = true;
                // A dialog of the same kind that is still showing is kept rather than a second one
                // being stacked on top.
                if (updateDialog == null || !updateDialog.isShowing()) {
                    updateDialog = DialogHelper.showVersionUpdate(context, spanned, info.getWHATS_NEW(), "马上升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A download service that is already running is left alone, so a
                            // repeated tap does not start it again.
                            if (!ApkInstaller.isServiceRunning(context, DownloadFileService.class.getName())) {
                                Intent it = new Intent();
                                it.setClass(context, DownloadFileService.class);
                                context.startService(it);
                                ToastUtil.showToast("开始下载");
                            }
                        }
                    });
                    updateDialog.setCloseVisible(true);
                }
            } else {
                if (forceUpdateDialog == null || !forceUpdateDialog.isShowing()) {
                    forceUpdateDialog = DialogHelper.showVersionUpdate(context, spanned, info.getWHATS_NEW(), "立即升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            new ApkDownloader(context).startDownload();
                        }
                    });
                    // Back presses, outside taps and the close button do not dismiss the forced
                    // dialog, which leaves the confirm button to end it.
                    forceUpdateDialog.setCanceledOnTouchOutside(false);
                    forceUpdateDialog.setCancelable(false);
                    forceUpdateDialog.setCloseVisible(false);
                }
            }
        }
    }


    public void checkUpdateManually() {
        // A download already in progress blocks the check and only shows a wait toast.
        if (DownloadFileService.isDownloading) {
            ToastUtil.showToast("正在下载,请稍等...");
        } else {
            int latestVersionFlag = 0;
            int otaVersionFlag = -1;
            AppConfigInfo appConfigInfo = AppConfigCache.getInstance().getConfig();
            if (appConfigInfo != null && appConfigInfo.getLATEST_VERSION() != null) {
                latestVersionFlag = ApkInstaller.compareVersion(appConfigInfo.getLATEST_VERSION(), ApkInstaller.getVersionName(context));
                LogUtils.i(TAG, "compareVersion==" + latestVersionFlag);
            }

            if (appConfigInfo != null && appConfigInfo.getOTA_VERSION() != null) {
                otaVersionFlag = ApkInstaller.compareVersion(appConfigInfo.getOTA_VERSION(), ApkInstaller.getVersionName(context));
                LogUtils.i(TAG, "otaVersion==" + otaVersionFlag);
            }

            // Same choice as in checkUpdate but without the dialogShown guard; when neither result
            // is positive, the user gets an up-to-date toast instead.
            if (otaVersionFlag > 0) {
                //弹出强制更新
                Message message = new Message();
                message.what = MSG_OTA_UPDATE;
                messageHandler.sendMessage(message);
            } else if (latestVersionFlag > 0) {
                //弹出正常更新
                Message message = new Message();
                message.what = MSG_NORMAL_UPDATE;
                messageHandler.sendMessage(message);
            } else {
                //弹出无需更新的提示toast
                ToastUtil.showToast("你已是最新版本了");
            }
        }
    }


}
