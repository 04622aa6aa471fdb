/*
 * Lazily created singleton holding the one HttpClientImpl returned by getClient; the instance is
 * built on the first getInstance call.
 */
package com.cyvoto.doctor.common.net;

public class HttpManager {
    private static HttpManager instance;
    private HttpClient client;

    private HttpManager() {
        client = new HttpClientImpl();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public HttpClient getClient() {
        return client;
    }

}
