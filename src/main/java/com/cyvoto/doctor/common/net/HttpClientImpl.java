/*
 * HttpClient that forwards each call, with its arguments unchanged, to the shared
 * HttpRequestManager instance and holds no state of its own. So how a request behaves is decided
 * there, and changing that class changes every client this one serves.
 */
package com.cyvoto.doctor.common.net;

import com.cyvoto.doctor.common.net.interceptor.HttpRequestManager;

import java.io.File;
import java.util.Map;

public class HttpClientImpl implements HttpClient {

    /**
     * 异步获取GET数据
     */
    @Override
    public void get(String url, AbstractRequestCallback callback) {
        HttpRequestManager.getInstance().get(url, callback);
    }

    /**
     * 异步获取POST数据
     */
    @Override
    public void post(String url, Map<String, String> params, AbstractRequestCallback callback) {

        HttpRequestManager.getInstance().post(url, params, callback);
    }

    /**
     * 上传文件
     */
    @Override
    public void upload(String url, File file, Map<String, String> params, ProgressCallback callback) {
        HttpRequestManager.getInstance().upload(url, file, params, callback);
    }

}
