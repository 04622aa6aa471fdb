/*
 * Contract for GET, POST with string parameters and file upload, each answering through a
 * callback.
 */
package com.cyvoto.doctor.common.net;

import java.io.File;
import java.util.Map;

public interface HttpClient {

    void get(String url, AbstractRequestCallback callback);

    void post(String url, Map<String, String> params, AbstractRequestCallback callback);

    void upload(String url, File file, Map<String, String> params, ProgressCallback callback);

}
