/*
 * Contract for a queued uploader: tasks are submitted, cancelled by id or all at once, and report
 * added, progress, success and failure through the listener.
 */
package com.cyvoto.doctor.common.image_support.imghandle.upload;

import com.cyvoto.doctor.common.net.ApiService;

public interface Uploader {

    boolean upload(final UploadTask task);

    boolean cancel(String id);

    boolean cancelAll();


    void setListener(UploadListener listener);

    void setConfigProvider(ApiService configProvider);

    public interface UploadListener {

        void onAdded(UploadTask image);

        void onSuccess(UploadTask result);

        void onFailed(UploadTask fromTag);

        void onProgress(UploadTask result);

    }

}
