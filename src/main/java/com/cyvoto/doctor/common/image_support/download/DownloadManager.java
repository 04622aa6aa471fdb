/*
 * Keeps one downloader per cache folder key, persists download metadata in Hawk, and relays
 * downloader events to a UI callback. Each task's file lives in the cache directory under its base
 * name, and under a temporary-suffixed name while incomplete. Hawk stores the total length under
 * the base name and the file name under the time-suffixed key; a JSON-suffixed key also counts.
 * The constructor makes the manager its own listener and rebuilds tasks from disk, after which
 * recoverTasks re-queues them. Listener events become Handler messages, so DownloadCallback runs
 * on the Handler's thread.
 */
package com.cyvoto.doctor.common.image_support.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cache.CacheDirectories;
import com.cyvoto.doctor.common.download.DownloadInfo;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager extends OkHttpDownloader implements DownloadListener {
    /**
     * 缓存文件夹名称
     */
    private String cacheKey;
    /**
     * One instance per cache key; getInstance fills it lazily, so a given key always returns the
     * same manager.
     */
    private static Map<String, DownloadManager> managers = new HashMap<>();

    protected DownloadManager(String cacheKey) {
        this.cacheKey = cacheKey;
        // Resolves to the inherited setListener(DownloadListener), because this class implements
        // DownloadListener and not DownloadCallback; the manager thus receives its own downloader
        // events.
        setListener(this);
        restoreTasks();
    }

    public static DownloadManager getInstance() {
        return getInstance(null);
    }

    public static DownloadManager getInstance(String cacheKey) {
        // Null or empty keys share the "default" folder.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = "default";
        }
        DownloadManager manager = managers.get(cacheKey);
        if (manager == null) {
            manager = new DownloadManager(cacheKey);
            managers.put(cacheKey, manager);
        }
        return manager;
    }

    /**
     * 还原下载列表(下载易中断)
     */
    public void restoreTasks() {
        File dir = new File(getCacheDir());
        String[] paths = dir.list();
        if (paths != null) {
            for (String p : paths) {
                DownloadInfo info = null;
                int len = 0;
                String baseName;
                // A temporary file maps back to its base name, so both forms of a name find the
                // same Hawk length record.
                if (p.endsWith(DownloadInfo.TEMP_SUFFIX)) {
                    baseName = p.substring(0, p.length() - DownloadInfo.TEMP_SUFFIX.length());
                } else {
                    baseName = p;
                }
                len = Hawk.get(baseName, 0);
                // No recorded length means no known task, so the file is ignored.
                if (len == 0) {
                    continue;
                }
                info = new DownloadInfo();
                info.setBaseName(baseName);
                info.setFilePath(getFilePath(info.getBaseName()));
                // A JSON-suffixed record in Hawk marks the restored task as paused.
                if (Hawk.get(baseName + DownloadInfo.JSON_SUFFIX) != null) {
                    info.setPaused(true);
                }
                //如果找到baseName的文件，说明下载完成了
                if (baseName == p) {
                    info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH);
                    info.setProgress(1f);
                    info.setFileName((String) Hawk.get(DownloadInfo.appendTimeSuffix(baseName)));
                } else {
                    File temp = new File(getFilePath(p));
                    int tempLen = (int) temp.length();
                    // Compares the partial file with the recorded length. For a length of 1000, a
                    // 1000-byte temp file is renamed and finished, a 400-byte one resumes at 400
                    // bytes with progress 0.4, and a 1200-byte one is deleted.
                    if (tempLen == len) {
                        temp.renameTo(new File(info.getFilePath()));
                        info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH);
                        info.setFileName((String) Hawk.get(DownloadInfo.appendTimeSuffix(baseName)));
                        info.setProgress(1f);
                    } else {
                        if (tempLen < len) {
                            info.setDownloadedBytes(tempLen);
                            info.setProgress((float) (tempLen * 1f / len));
                            info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PAUSE);
                        } else {
                            temp.delete();// 临时文件比记录的总长度大，视为无效
                            info = null;
                        }
                    }
                }
                if (info != null) {
                    info.setTotalBytes(len);
                    tasks.put(baseName, info);
                }
            }
        }
    }

    /**
     * 恢复下载
     */
    public void recoverTasks() {
        // 遍历副本，removeTask会修改tasks
        for (DownloadInfo i : new ArrayList<>(tasks.values())) {
            // A finished task whose file has vanished is removed along with its Hawk records, so
            // addTask below creates it afresh instead of skipping it as finished.
            if ((i.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH)
                    && !new File(i.getFilePath()).exists()) {
                removeTask(i.getBaseName());
            }
            // Re-adds every task with autoDown false, so each is marked paused; addTask returns
            // early for tasks still downloading or finished.
            addTask(i.getFolder(), i.getBaseName(), false, "");
        }
    }

    /**
     * （针对已下载本地缓存文件的处理）直接完成某个下载（类似与直下载完成）
     *
     * @return 缓存文件路径
     */
    public String completeDownload(String baseName, String mCacheFileName) {
        String filePath = null;
        if (mCacheFileName != null || baseName != null) {
            File file = new File(mCacheFileName);
            // Stores the file length under the base name, the record restoreTasks needs to restore
            // this file later.
            Hawk.put(baseName, (int) file.length());
            filePath = getFilePath(baseName);
            file.renameTo(new File(filePath));
            DownloadInfo info = new DownloadInfo();
            info.setBaseName(baseName);
            info.setFilePath(getFilePath(info.getBaseName()));
            info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH);
            // Only the base name, path and finished status are set; no total or progress is
            // recorded in memory.
            tasks.put(baseName, info);
        }
        return filePath;
    }

    /**
     * 添加下载
     *
     * @param folder   下载链接
     * @param baseName 文件名
     * @param autoDown 是否自动下载
     * @param fileName 对应地址
     */
    public void addTask(String folder, String baseName, boolean autoDown, String fileName) {
        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(baseName)) {
            return;
        }
        // An existing task keeps its file path and downloaded bytes, which lets a paused download
        // resume.
        DownloadInfo info = tasks.get(baseName);
        if (info == null) {
            info = new DownloadInfo();
            info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PRE);
            postUpdate(info);
        } else {
            if (info.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOADING
                    || info.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH) {
                return;
            }
        }
        info.setBaseName(baseName);
        info.setFolder(folder);
        info.setFileName(fileName);
        if (info.getFilePath() == null) {
            info.setFilePath(getFilePath(info.getBaseName()));
        }
        // Status is reset to PRE so that, if startDownload finds every slot busy, onTaskFinished
        // can pick this task up later.
        info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PRE);
        postUpdate(info);
        tasks.put(info.getBaseName(), info);
        if (!autoDown) {
            info.setPaused(true);
        }
        startDownload(info);
    }

    /**
     * 删除下载
     *
     * @param baseName 文件名
     */
    public void removeTask(String baseName) {
        if (TextUtils.isEmpty(baseName)) {
            return;
        }
        tasks.remove(baseName);

        // Deletes the final file, the temporary file and all three Hawk records for the name.
        new File(getFilePath(baseName)).delete();
        new File(getFilePath(baseName + DownloadInfo.TEMP_SUFFIX)).delete();
        Hawk.delete(DownloadInfo.appendJsonSuffix(baseName));
        Hawk.delete(DownloadInfo.appendTimeSuffix(baseName));
        Hawk.delete(baseName);
    }

    private String getCacheDir() {
        String dir = CacheDirectories.getCachePath(cacheKey);
        // Creates the directory on each call, so paths can be built before any download has run.
        new File(dir).mkdirs();
        return dir;
    }

    private String getFilePath(String baseName) {
        return getCacheDir() + File.separator + baseName;
    }

    /**
     * 获得文件本地路径
     */
    public String getLocalPath(String key) {
        synchronized (this) {
            DownloadInfo i = tasks.get(key);
            return i == null ? null : i.getFilePath();
        }
    }

    /**
     * 获得文件的文件名
     */
    public String getDescription(String key) {
        synchronized (this) {
            DownloadInfo i = tasks.get(key);
            return i == null ? null : i.getFileName();
        }
    }

    @Override
    public void onStart(DownloadInfo info) {
        postUpdate(info);
    }

    @Override
    public void onPause(DownloadInfo info) {
        postUpdate(info);
    }

    @Override
    public void onCancel(DownloadInfo info) {
        postUpdate(info);
    }

    @Override
    public void onFinish(DownloadInfo i) {
        if (i.getFileName() != null) {
            Hawk.put(DownloadInfo.appendTimeSuffix(i.getBaseName()), i.getFileName());
        }
        postUpdate(i);
    }

    @Override
    public void onFailed(DownloadInfo info) {
        postUpdate(info);
    }

    private void postUpdate(DownloadInfo info) {
        // what 0 carries a state change. The message holds the same DownloadInfo object, so the
        // callback sees its fields as they are when the handler runs.
        Message msg = Message.obtain(handler, 0, info);
        handler.sendMessage(msg);
    }

    @Override
    public void onProgress(DownloadInfo i) {
        // what 1 carries progress; the downloader sends these from the OkHttp thread for every
        // written chunk.
        Message msg = Message.obtain(handler, 1, i);
        handler.sendMessage(msg);
    }

    public DownloadCallback getListener2() {
        return listener2;
    }

    /**
     * Same effect as setListener2; both replace the only DownloadCallback.
     */
    public void setListener(DownloadCallback listener) {
        this.listener2 = listener;
    }

    public void setListener2(DownloadCallback listener2) {
        this.listener2 = listener2;
    }

    private DownloadCallback listener2;

    /**
     * UI线程中任务更新(仅处理回调，无直接业务关联)
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (listener2 != null) {
                    listener2.onUpdate((DownloadInfo) msg.obj);
                }
            } else {
                // Drops progress messages still queued behind this one, thinning a burst of chunk
                // updates. Queued updates of other running tasks are dropped as well.
                handler.removeMessages(msg.what);
                if (listener2 != null) {
                    listener2.onProgress((DownloadInfo) msg.obj);
                }
            }
        }
    };
}
