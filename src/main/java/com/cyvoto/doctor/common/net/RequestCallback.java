package com.cyvoto.doctor.common.net;

public interface RequestCallback<T> {
    /**
     * Reports a failed request: its status, its path and the message to show.
     */
    void onStatus(int status, String requestPath, String errorMsg);

    void onData(T data, String requestPath, String msg);
}
