/*
 * Defines the shared state of a downloader. tasks holds every known task by key, activeTasks holds
 * those now running, and maxConcurrent caps how many may run at once. Subclasses supply the
 * transfer and the lookups, and report lifecycle events to the single listener.
 */
package com.cyvoto.doctor.common.image_support.download;

import com.cyvoto.doctor.common.download.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 基础下载器，该类只包含下载基本操作，如需UI控制调DownloadManager<br/>
 */
public abstract class BaseDownloader {
    protected int maxConcurrent = 1;
    /**
     * 所有下载任务
     */
    protected Map<String, DownloadInfo> tasks = new HashMap<>();
    /**
     * Subset of tasks that are running; its size is compared with maxConcurrent before a new task
     * may start.
     */
    protected Map<String, DownloadInfo> activeTasks = new HashMap<>();
    protected DownloadListener listener;

    protected abstract void startDownload(DownloadInfo info);

    public abstract void pause(String key);

    public abstract void cancel(String key);

    public abstract boolean canDownload(DownloadInfo info);

    /**
     * 获取指定key的下载进度
     */
    public abstract int getProgress(String key);

    public abstract DownloadInfo getTask(String key);

    /**
     * 检查指定任务的下载状态
     *
     * @see DownloadInfo.DownloadStatus
     */
    public abstract DownloadInfo.DownloadStatus getStatus(String key);

    protected DownloadListener getListener() {
        return listener;
    }

    protected void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    /**
     * 设置同时下载的任务个数
     */
    public void setMaxConcurrent(int maxConcurrent) {
        // Values below 1 are raised to 1, so setting 0 still lets one task run.
        this.maxConcurrent = Math.max(1, maxConcurrent);
    }
}
