/*
 * Compares the latest and OTA versions from the cached app config with the installed version name
 * and, when one is newer, posts a message to its own Handler, which shows an update dialog. A
 * newer OTA version wins and opens a dialog that cannot be dismissed and starts ApkDownloader.
 * Otherwise a newer latest version opens a closable dialog whose button starts DownloadFileService
 * unless it is already running. checkUpdate stops posting the normal upgrade once this instance
 * has shown it; checkUpdateManually ignores that flag, refuses while a download is running and
 * shows a toast when nothing is newer.
 */
package com.briletec.company.util;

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
import com.briletec.company.R;
import com.briletec.company.downloadfile.DownloadFileService;
import com.briletec.company.widget.ApkDownloader;
import com.briletec.company.widget.Dialogs;
import com.briletec.company.widget.dialog.VersionUpdateDialog;
import com.briletec.model.AppConfigInfo;

/**
 * 检查版本升级
 */
public class VersionChecker {
    private static final String TAG = VersionChecker.class.getSimpleName();
    private static final int MSG_UPGRADE = 100;
    private static final int MSG_OTA_UPDATE = 99;
    private Context mContext;

    private boolean mUpgradeShown = false;
    VersionUpdateDialog mUpgradeDialog;
    VersionUpdateDialog mOtaDialog;

    public VersionChecker(Context context) {
        mContext = context;
    }

    public void checkUpdate() {
        // The defaults keep a missing config field from triggering anything; only a positive
        // compare result leads to a dialog.
        int compareVersion = 0;
        int otaVersion = -1;

        AppConfigInfo appConfigInfo = AppConfigCache.getInstance().getConfig();
        if (appConfigInfo != null && appConfigInfo.getLATEST_VERSION() != null) {
            compareVersion = DateFormatter.compareVersion(appConfigInfo.getLATEST_VERSION(),
                    DateFormatter.getVersionName(mContext));
            LogUtils.i(TAG, "compareVersion==" + compareVersion);
        }
        if (appConfigInfo != null && appConfigInfo.getOTA_VERSION() != null) {
            otaVersion = DateFormatter.compareVersion(appConfigInfo.getOTA_VERSION(),
                    DateFormatter.getVersionName(mContext));
            LogUtils.i(TAG, "otaVersion==" + otaVersion);
        }

        if (otaVersion > 0) {
            Message msg = new Message();
            msg.what = MSG_OTA_UPDATE;
            mHandler.sendMessage(msg);
        } else if (compareVersion > 0
                && !mUpgradeShown) { // 非ota版本 && 尚未提示过升级
            Message msg = new Message();
            msg.what = MSG_UPGRADE;
            mHandler.sendMessage(msg);
        }
    }

    private void showUpdateDialog(int what) {
        AppConfigInfo appConfigInfo = AppConfigCache.getInstance().getConfig();
        // Nothing is shown unless the config also has WHATS_NEW and DOWNLOAD_URL, even though the
        // check that posted the message passed.
        if (appConfigInfo != null
                && appConfigInfo.getWHATS_NEW() != null
                && appConfigInfo.getDOWNLOAD_URL() != null) {
            String title = "升级到新版本";
            // Both branches show LATEST_VERSION, including the OTA case.
            String version = "V" + appConfigInfo.getLATEST_VERSION();
            Spanned spanned = Html.fromHtml(mContext.getString(R.string.version_update, title, version));

            if (what == MSG_UPGRADE) { //正常app升级
                // Set before the dialog is built, so later checkUpdate calls skip the normal
                // upgrade even if this dialog is closed.
                mUpgradeShown = true; //标记提示过了
                // The normal-upgrade dialog is held in mOtaDialog; a second copy is not opened
                // while the first is still showing.
                if (mOtaDialog == null || !mOtaDialog.isShowing()) {
                    mOtaDialog = Dialogs.showVersionUpdate(mContext,
                            spanned,
                            appConfigInfo.getWHATS_NEW(),
                            "马上升级",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The running-service check uses the class name as a literal
                                    // string, so renaming or moving DownloadFileService requires
                                    // updating this string too.
                                    if (!DateFormatter.isServiceRunning(mContext, "com.briletec.company.downloadfile.DownloadFileService")) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, DownloadFileService.class);
                                        mContext.startService(intent);
                                        ToastUtil.showToast("开始下载");
                                    }
                                }
                            });
                    mOtaDialog.setCloseVisible(true);
                }
            } else { // 强制升级
                if (mUpgradeDialog == null || !mUpgradeDialog.isShowing()) {
                    mUpgradeDialog = Dialogs.showVersionUpdate(mContext,
                            spanned,
                            appConfigInfo.getWHATS_NEW(),
                            "立即升级",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    new ApkDownloader(mContext).startDownload();
                                }
                            });
                    // Back press, outside touches and the close button are all disabled, so the
                    // only way out is the upgrade button.
                    mUpgradeDialog.setCanceledOnTouchOutside(false);
                    mUpgradeDialog.setCancelable(false);
                    mUpgradeDialog.setCloseVisible(false);
                }
            }
        }
    }

    public void checkUpdateManually() {
        // Checked first, so a manual check during a download neither compares versions nor opens a
        // dialog.
        if (DownloadFileService.isDownloading){
            ToastUtil.showToast("正在下载,请稍等...");
            return;
        }

        int compareVersion = 0;
        int otaVersion = -1;
        AppConfigInfo appConfigInfo = AppConfigCache.getInstance().getConfig();
        if (appConfigInfo != null && appConfigInfo.getLATEST_VERSION() != null) {
            compareVersion = DateFormatter.compareVersion(appConfigInfo.getLATEST_VERSION(),
                    DateFormatter.getVersionName(mContext));
            LogUtils.i(TAG, "compareVersion==" + compareVersion);
        }
        if (appConfigInfo != null && appConfigInfo.getOTA_VERSION() != null) {
            otaVersion = DateFormatter.compareVersion(appConfigInfo.getOTA_VERSION(),
                    DateFormatter.getVersionName(mContext));
            LogUtils.i(TAG, "otaVersion==" + otaVersion);
        }
        if (otaVersion > 0) {
            Message msg = new Message();
            msg.what = MSG_OTA_UPDATE;
            mHandler.sendMessage(msg);
        } else if (compareVersion > 0) {
            Message msg = new Message();
            msg.what = MSG_UPGRADE;
            mHandler.sendMessage(msg);
        } else {
            ToastUtil.showToast("你已是最新版本了");
        }
    }

    /**
     * Created with the default constructor, so it is bound to the Looper of the thread that
     * constructs this VersionChecker; that thread needs a Looper, and the dialogs appear on it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OTA_UPDATE:
                    showUpdateDialog(MSG_OTA_UPDATE);
                    break;
                case MSG_UPGRADE:
                    showUpdateDialog(MSG_UPGRADE);
                    break;
                default:
                    break;
            }
        }
    };
}
