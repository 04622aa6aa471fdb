package com.cyvoto.doctor.common.net;

public interface RequestCallback<T> {
    /**
     * Reports a status and message for a request path, separately from onData.
     */
    void onStatus(int status, String errorMsg, String requestPath);

    void onData(T data, String msg, String requestPath);
}
