/*
 * Holds one file's upload state: the source and upload paths, a state code from STATE_PRE to
 * STATE_CANCEL, percent progress, the object name and final url set by the uploader, and the SDK
 * handle used for cancelling. Ids come from a static counter, so they are unique only within one
 * process run, and listeners and views key on them.
 */
package com.cyvoto.doctor.common.image_support.imghandle.upload;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.cyvoto.doctor.common.layout.PollingTimer;

import java.io.File;
import java.io.Serializable;

public class UploadTask implements Serializable {

    public final static int STATE_PRE = 0;
    public final static int STATE_ING = 1;
    public final static int STATE_COM = 2;
    public final static int STATE_FAILED = 3;
    public final static int STATE_CANCEL = 4;

    public String id;
    public PollingTimer.PollingHandler compressHandler;
    OSSAsyncTask ossAsyncTask;
    private int state;
    private int progress;
    private String name;
    private String fullurl;
    private String url;
    private MediaType type;
    private String srcPath;
    private String uploadPath;
    private String uploadType = "editor";
    static int increaseId = 0;
    private boolean deleteOnUploaded;
    private boolean hasRetry;

    enum MediaType {
        IMAGE, VOICE
    }

    /**
     * type is unset by default, so a task counts as non-image until setImageType is called.
     */
    public boolean isImageType() {
        return type == MediaType.IMAGE;
    }

    public void setImageType() {
        this.type = MediaType.IMAGE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // By Java precedence, the upload copy is deleted on any cancel, and on completion only
        // when deleteOnUploaded is set. A path equal to srcPath is never deleted, so the original
        // file is kept.
        if (deleteOnUploaded && state == STATE_COM || state == STATE_CANCEL) {
            if (uploadPath != null && !uploadPath.equals(srcPath)) {
                new File(uploadPath).delete();
            }
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public boolean isDeleteOnUploaded() {
        return deleteOnUploaded;
    }

    // 当上传到服务器后就删除本地文件
    public void setDeleteOnUploaded(boolean deleteOnUploaded) {
        this.deleteOnUploaded = deleteOnUploaded;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public UploadTask() {
        initialize();
    }

    public UploadTask(String filePath) {
        initialize();
        uploadPath = filePath;
    }

    private void initialize() {
        this.id = "" + increaseId++;
        state = UploadTask.STATE_PRE;
        deleteOnUploaded = false;
    }

    /**
     * Completion is judged by the url the uploader sets on success, not by the state code.
     */
    public boolean isUploadComplete() {
        return getUrl() != null;
    }

    public void cancel() {
        if (ossAsyncTask != null) {
            ossAsyncTask.cancel();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasRetry() {
        return hasRetry;
    }

    public void setHasRetry(boolean hasRetry) {
        this.hasRetry = hasRetry;
    }
}
