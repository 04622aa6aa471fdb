package com.cyvoto.doctor.common.net;

/**
 * 用于处理异步请求的进度回调
 */
public abstract class ProgressCallback<T>  extends AbstractRequestCallback<T> {

    /**
     * 开始请求
     */
    public abstract void onStart();

    /**
     * 请求过程中回调
     *
     * @param progress   进度百分数(0-100)
     * @param readBytes 已经读取/上传完成的数据大小
     * @param totalBytes 数据总大小
     */
    public abstract void onProgress(int progress, long readBytes, long totalBytes);

    /**
     * 请求完成
     */
    public abstract void onFinish();

}
