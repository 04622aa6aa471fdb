/*
 * Lifecycle events a downloader raises on its listener; DownloadManager implements it and forwards
 * each event to its Handler.
 */
package com.cyvoto.doctor.common.image_support.download;

import com.cyvoto.doctor.common.download.DownloadInfo;

/**
 * 异步下载接口
 */
public interface DownloadListener {

    void onStart(DownloadInfo info);

    void onPause(DownloadInfo info);

    void onCancel(DownloadInfo info);

    void onFinish(DownloadInfo info);

    void onFailed(DownloadInfo info);

    /*
     * 每当写入文件时都回调此函数（在OkHttp单独线程中回调）！！！
     */
    void onProgress(DownloadInfo info);
}
