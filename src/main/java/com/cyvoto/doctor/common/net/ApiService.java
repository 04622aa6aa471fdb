package com.cyvoto.doctor.common.net;

import java.io.File;
import java.util.Map;

/**
 * Http请求方法统一封装
 */
public interface ApiService {

    /**
     * All three tags share one value, so requests tagged with any of them cannot be told apart.
     */
    String TAG_EDITOR_A = "editor";

    String TAG_EDITOR_B = "editor";

    String TAG_EDITOR_C = "editor";

    /**
     * 获取请求的Tag
     */
    String getTag();

    /**
     * get请求
     *
     * @param path 请求路径(组合url)
     * @param callback 请求回调
     */
    void fetch(String path, AbstractRequestCallback<Map<String, String>> callback);

    /**
     * 文件上传方法
     *  @param path 请求路径(组合url)
     * @param params 请求参数
     * @param file 操作对象
     * @param callback 请求回调
     */
    void uploadFile(String path, Map<String, String> params, File file, ProgressCallback<UploadResult> callback);

    /**
     * 文件上传方法
     *  @param params 请求参数
     * @param file 操作对象
     * @param callback 请求回调
     */
    void uploadFiles(Map<String, String> params, File file, ProgressCallback<UploadResult> callback);

}
