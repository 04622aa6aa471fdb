/*
 * Performs downloads with OkHttp, running up to maxConcurrent requests and holding back the rest.
 * startDownload registers a task and claims a slot in activeTasks, or returns if none is free. It
 * then enqueues a request that streams the body into the task's temporary file, appending when
 * resuming. pause only changes the status, and the streaming loop notices and stops. Finished,
 * paused and failed runs all end in onTaskFinished, which frees the slot and starts one waiting
 * PRE task. Access to the shared maps is guarded by the instance lock.
 */
package com.cyvoto.doctor.common.image_support.download;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.blankj.utilcode.utils.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.cyvoto.doctor.common.download.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OkHttpDownloader extends BaseDownloader {
    private OkHttpClient client = new OkHttpClient();

    @Override
    public void startDownload(final DownloadInfo info) {
        // The folder field is used as the request URL; a finished task is never restarted.
        if (info != null && info.getFolder() != null
                && info.getBaseName() != null
                && info.getFilePath() != null
                && info.getStatus() != DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH) {
            synchronized (this) {
                if (tasks.get(info.getBaseName()) == null) {
                    tasks.put(info.getBaseName(), info);
                }
                // With all slots taken, the task stays registered with its current status,
                // typically PRE, so onTaskFinished can start it later; a task that is already
                // active passes again.
                if (activeTasks.size() >= maxConcurrent
                        && activeTasks.get(info.getBaseName()) == null) {
                    return;
                }
                activeTasks.put(info.getBaseName(), info);
            }
            info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOADING);
            if (listener != null) {
                listener.onStart(info);
            }
            // Always true in this class; subclasses may override it.
            if (!canDownload(info)) {
                return;
            }
            Request.Builder builder;
            try {
                // url() throws for a malformed address; that case fails the task and frees its
                // slot at once.
                builder = new Request.Builder().url(info.getFolder());
            } catch (Exception e) {
                info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FAILED);
                if (listener != null) {
                    listener.onFailed(info);
                }
                e.printStackTrace();
                onTaskFinished(info);
                return;
            }
            // A resume needs both counts. For 400 of 1000 bytes it sends "bytes=400-1000".
            if (info.getDownloadedBytes() == 0 || info.getTotalBytes() == 0) {
                //如果下载的任务是第一次从头下载,依靠服务器在response返回时得到的Content-Length来得到网络文件的length
            } else {//如果是在断点的位置下载
                String range = "bytes=" + info.getDownloadedBytes() + "-" + info.getTotalBytes();
                builder.addHeader("RANGE", range);
            }
            Request request = builder.build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Also reached from onResponse's catch block with null arguments, so it must
                    // not use call or e.
                    info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FAILED);
                    if (listener != null) {
                        listener.onFailed(info);
                    }
                    onTaskFinished(info);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    FileOutputStream fos = null;
                    File file = new File(info.getTempPath());
                    try {
                        // An error page is no file: the download fails.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("HTTP " + response.code());
                        }
                        is = response.body().byteStream();
                        // contentLength is -1 when the server sends no length, and the cast keeps
                        // that value.
                        int total = (int) response.body().contentLength();

                        LogUtils.e("tag", "onResponse total---->  " + total);
                        // Only the first response sets the total, and it is saved in Hawk under
                        // the base name for restoreTasks. A ranged resume reports just the
                        // remaining length, which goes unused because the total is already known.
                        if (total != 0 && info.getTotalBytes() == 0) {
                            info.setTotalBytes(total);
                            Hawk.put(info.getBaseName(), total);
                        }
                        // Prefers the stored total, so progress is measured against the whole file
                        // even on resume.
                        total = info.getTotalBytes() == 0 ?
                                total : info.getTotalBytes();
                        // Appends when bytes were already downloaded; otherwise it truncates any
                        // leftover temp file.
                        fos = new FileOutputStream(file, info.getDownloadedBytes() == 0 ?
                                false : true);
                        // Starts from the resumed count. For example, 400 bytes done plus a
                        // 200-byte chunk gives 600 of 1000, progress 0.6.
                        int sum = info.getDownloadedBytes();
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            // Rechecked on every chunk, so a pause from another thread stops
                            // writing within one buffer.
                            if (info.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOADING) {
                                //如果下载状态依旧在下载,继续下载
                                fos.write(buf, 0, len);
                                sum += len;
                                if (total != 0) {
                                    info.setProgress((float) (sum * 1.0f / total));
                                    if (listener != null) {
                                        listener.onProgress(info);
                                    }
                                }
                                info.setDownloadedBytes(len + info.getDownloadedBytes());
                            } else {
                                //如果下载状态非STATUS_DOWNLOADING,关闭流并退出当次下载
                                break;
                            }
                        }
                        fos.flush();
                        // Only a stream read to its end while still DOWNLOADING renames the temp
                        // file to the final path.
                        if (info.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOADING) {
                            //下载完成后,更改下载状态
                            file.renameTo(new File(info.getFilePath()));
                            info.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH);
                            if (listener != null) {
                                listener.onFinish(info);
                            }
                        } else if (info.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PAUSE) {
                            //暂停则不必更改下载状态,外部入口已经更改
                        }
                        onTaskFinished(info);
                        LogUtils.d("", "文件下载成功");
                    } catch (Exception e) {
                        LogUtils.d("", "文件下载失败");
                        // Routes every error, including a non-success HTTP code, through the
                        // failure handler so that status, listener and slot release are handled
                        // there.
                        onFailure((Call) null, (IOException) null);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Holds the lock while starting the next task, and startDownload re-enters it. The scan
     * follows HashMap order, so the next PRE task is not necessarily the oldest.
     */
    protected void onTaskFinished(DownloadInfo info) {
        synchronized (this) {
            activeTasks.remove(info.getBaseName());
            for (DownloadInfo i : tasks.values()) {
                if (i.getStatus() == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PRE) {
                    startDownload(i);
                    break;
                }
            }
        }
    }

    @Override
    public void pause(String key) {
        synchronized (this) {
            DownloadInfo i = tasks.get(key);
            if (i != null) {
                // Only the status changes here. The running loop in onResponse sees it, breaks,
                // and then releases the slot.
                i.setStatus(DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_PAUSE);
                if (listener != null) {
                    listener.onPause(i);
                }
            }
        }
    }

    @Override
    public void cancel(String key) {
    }

    @Override
    public boolean canDownload(DownloadInfo info) {
        return true;
    }

    @Override
    public int getProgress(String key) {
        synchronized (this) {
            int ret = 0;
            DownloadInfo i = tasks.get(key);
            if (i != null) {
                // Unknown keys report 0.
                ret = i.getProgressPercent();
            }
            return ret;
        }
    }

    @Override
    public DownloadInfo.DownloadStatus getStatus(String key) {
        synchronized (this) {
            DownloadInfo i = tasks.get(key);
            if (i != null) {
                return i.getStatus();
            }
        }
        // Returned for keys with no task.
        return DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_NO_EXIST;
    }

    @Override
    public DownloadInfo getTask(String key) {
        synchronized (this) {
            return tasks.get(key);
        }
    }
}
