/*
 * Implements the ApiService upload contract on top of BaseApi. Single-file uploads go through
 * postFile, fetch requests upload parameters from the aliyun/oss route, and getTag reports
 * ApiConstants.UPLOAD_TAG.
 */
package com.cyvoto.live.api.request;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.net.ApiService;
import com.cyvoto.doctor.common.net.ProgressCallback;
import com.cyvoto.doctor.common.net.UploadResult;
import com.cyvoto.live.api.common.ApiConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadApi extends BaseApi implements ApiService {

	@Override
	public void uploadFile(String url, Map<String, String> paramsMap,
                           File file, ProgressCallback<UploadResult> callback) {
		// The url is used as given, and the common fields and _sig are added to paramsMap.
		postFile(url, file, paramsMap, callback);
	}

	@Override
	public void uploadFiles(Map<String, String> paramsMap,
                            File file, ProgressCallback<UploadResult> callback) {
	}

	@Override
	public void fetch(String route, AbstractRequestCallback<Map<String, String>> callback) {
		// Always requests the fixed aliyun/oss route; the route argument is not used.
		requestGet("aliyun/oss/getOSSUploadParams", new HashMap<String, String>(), callback);
	}

	@Override
	public String getTag() {
		return ApiConstants.UPLOAD_TAG;
	}
}
