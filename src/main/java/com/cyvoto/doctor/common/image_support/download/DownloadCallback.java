/*
 * UI-facing callback that DownloadManager invokes from its Handler, separating state changes from
 * progress ticks.
 */
package com.cyvoto.doctor.common.image_support.download;

import com.cyvoto.doctor.common.download.DownloadInfo;

public interface DownloadCallback {
        /*
         * 状态更新时都回调此函数（比如：开始下载、结束下载、下载失败）
         */
        void onUpdate(final DownloadInfo info);

        /*
         * 下载过程中进度更新时回调（在UI线程中回调！！！）
         */
        void onProgress(final DownloadInfo info);
    }
