/*
 * Uploads tasks to Alibaba OSS, running at most two at once and holding the rest as pending until
 * a slot frees. The first start fetches the OSS settings through the ApiService and builds the
 * client, and each start names its object with a random UUID under the configured path. SDK
 * callbacks are posted to a Handler, so the task state, the url and the listener calls are handled
 * on the thread that created the manager. Each finished, failed or skipped task calls processNext,
 * which starts one pending task.
 */
package com.cyvoto.doctor.common.image_support.imghandle.upload;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyvoto.doctor.common.base.BaseApplication;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.net.ApiService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UploadManager implements Uploader {

    /**
     * Compared against uploadingIds, so a third upload waits as pending until a success or failure
     * frees a slot.
     */
    private final int maxConcurrent = 2;
    /**
     * tasks holds queued and running tasks by id; uploadingIds holds only those with a request in
     * flight.
     */
    private Map<String, UploadTask> tasks = new HashMap<>();
    private Set<String> uploadingIds = new HashSet<>();
    private Map<String, String> ossConfig;
    OSS client;
    private UploadListener listener;
    private ApiService configProvider;
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the constructing
     * thread. Message what 0 reports progress, 1 success and 2 failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadTask task = (UploadTask) msg.obj;
            if (msg.what == 0) {
                if (listener != null) {
                    listener.onProgress(task);
                }
            } else if (msg.what == 1) {
                tasks.remove(task.id);
                uploadingIds.remove(task.id);
                StringBuffer url = new StringBuffer(ossConfig.get("ossEndpoint"));
                int bucketIndex = url.indexOf("//") + 2;
                url.insert(bucketIndex, ossConfig.get("bucket") + ".");
                task.setUrl(url.toString() + "/" + task.getName());
                task.setProgress(100);
                task.setState(UploadTask.STATE_COM);
                // 完成一个后继续上传其他的
                processNext();
                if (listener != null) {
                    listener.onSuccess((UploadTask) msg.obj);
                }
            } else if (msg.what == 2) {
                tasks.remove(task.id);
                uploadingIds.remove(task.id);
                task.setState(UploadTask.STATE_FAILED);
                processNext();
                if (listener != null) {
                    listener.onFailed((UploadTask) msg.obj);
                }
            }
        }
    };
    private boolean fetchingConfig;

    public UploadManager(ApiService configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConfigProvider(ApiService configProvider) {
        this.configProvider = configProvider;
    }

    /**
     * An empty upload path fails at once, and a cancelled task only advances the queue. Otherwise
     * the task starts if fewer than two are running, or is left pending.
     */
    @Override
    public synchronized boolean upload(UploadTask task) {
        if (TextUtils.isEmpty(task.getUploadPath())) {
            markFailed(task);
            return false;
        }
        if (task.getState() == UploadTask.STATE_CANCEL) {
            processNext();
            return false;
        }
        if (!tasks.containsKey(task.getUploadPath())) {
            tasks.put(task.id, task);
        }

        if (uploadingIds.size() < maxConcurrent) {
            startUpload(task);
        } else {
            task.setState(UploadTask.STATE_PRE);
        }
        return true;
    }

    private void createClient(Map<String, String> ossMap) {
        String endpoint = ossMap.get("ossEndpoint");
        // The credentials URL is the provider's tag with the stsServer value appended.
        String url = configProvider.getTag() + ossMap.get("stsServer");
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(url);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);//连接超时
        conf.setSocketTimeout(15 * 1000);//socket超时
        conf.setMaxConcurrentRequest(3);//最大并发请求数
        conf.setMaxErrorRetry(2);//失败后重试次数
        client = new OSSClient(BaseApplication.getContext(), endpoint, credentialProvider);
    }

    @Override
    public boolean cancel(String id) {
        UploadTask task = tasks.remove(id);
        if (task != null) {
            task.setState(UploadTask.STATE_CANCEL);
            task.cancel();
        }
        return false;
    }

    @Override
    public boolean cancelAll() {
        for (UploadTask task : tasks.values()) {
            task.setState(UploadTask.STATE_CANCEL);
            task.cancel();
        }
        tasks.clear();
        return false;
    }

    /** Cancels every upload and stops reporting to the listener. */
    public void release() {
        cancelAll();
        listener = null;
    }

    /**
     * The flag stops a second caller from issuing a parallel request. Other tasks return here and
     * stay pending until processNext runs after the config arrives, and a failed fetch fails only
     * the task that triggered it.
     */
    void fetchConfig(String type, final UploadTask task) {
        if (fetchingConfig) {
            return;
        }
        fetchingConfig = true;
        if (ossConfig == null) {
            configProvider.fetch(type, new AbstractRequestCallback<Map<String, String>>() {
                @Override
                public void onData(Map<String, String> data, String message, String iconUrl) {
                    ossConfig = data;
                    fetchingConfig = false;
                    createClient(ossConfig);
                    processNext();
                }

                @Override
                public void onStatus(int statusCode, String message, String iconUrl) {
                    fetchingConfig = false;
                    markFailed(task);
                }

            });
        }
    }

    /**
     * Removes the task from both collections before processNext, so its slot counts as free.
     */
    public void markFailed(UploadTask task) {
        task.setState(UploadTask.STATE_FAILED);
        tasks.remove(task.id);
        uploadingIds.remove(task.id);
        processNext();
        if (listener != null) {
            listener.onFailed(task);
        }
    }

    /**
     * A task that has already completed is dropped and the next one is tried. Without config, the
     * task triggers the fetch and stays pending.
     */
    private synchronized void startUpload(final UploadTask task) {
        String id = task.id;
        if (task.getState() == UploadTask.STATE_COM) {
            tasks.remove(id);
            processNext();
            return;
        }
        if (ossConfig == null) {
            fetchConfig(task.getUploadType(), task);
            return;
        }
        uploadingIds.add(id);
        task.setState(UploadTask.STATE_ING);
        String uploadPath = task.getUploadPath();
        // The .tmp suffix is stripped only to choose the extension: photo.jpg.tmp yields .jpg, and
        // a name with no dot yields none. The file that is read is still the full upload path.
        if (uploadPath.endsWith(".tmp")) {
            uploadPath = uploadPath.substring(0, uploadPath.length() - 4);
        }
        int dotindex = uploadPath.lastIndexOf('.');
        String ext = "";
        if (dotindex < uploadPath.length() && dotindex >= 0) {
            ext = uploadPath.substring(dotindex);
        }
        String bucket = ossConfig.get("bucket");
        // The prefix loses one leading slash or backslash and gains a trailing slash, so /docs
        // becomes docs/, and a missing value means the bucket root.
        String prefix = ossConfig.get("filePath");
        if (prefix != null) {
            if (prefix.startsWith("/") || prefix.startsWith("\\")) {
                prefix = prefix.substring(1);
            }
            if (!prefix.endsWith("/")) {
                prefix = prefix + "/";
            }
        } else {
            prefix = "";
        }
        String filePath = prefix + UUID.randomUUID().toString() + ext;
        task.setName(filePath);
        PutObjectRequest request = new PutObjectRequest(bucket, filePath, task.getUploadPath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is a whole percent. A zero total leaves the previous value in place but
                // still posts a progress message.
                if (totalSize != 0) {
                    task.setProgress((int) (currentSize * 100 / totalSize));
                }
                handler.sendMessage(handler.obtainMessage(0, task));
            }
        });
        task.ossAsyncTask = client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.sendMessage(handler.obtainMessage(1, task));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handler.sendMessage(handler.obtainMessage(2, task));
            }
        });
    }

    /**
     * Starts at most one pending task per call, picked in HashMap iteration order rather than
     * submission order.
     */
    private synchronized void processNext() {
        for (UploadTask task : tasks.values()) {
            if (task.getState() == UploadTask.STATE_PRE) {
                startUpload(task);
                break;
            }
        }
    }
}
