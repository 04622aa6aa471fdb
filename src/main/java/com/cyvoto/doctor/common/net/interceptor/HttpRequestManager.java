/*
 * Sends requests through one shared OkHttp client with timeouts, a CacheInterceptor and, when the
 * app context exists, a disk cache. get, post and upload each build a Request and pass it to
 * send(), which enqueues it. Network failures and failed body reads are reported as
 * STATUS_NETWORK_ERROR. A non-2xx response is reported with its HTTP code. A 2xx body is parsed by
 * deliver(), and a body that is not a readable envelope is reported as STATUS_BAD_RESPONSE. Each
 * result is posted to the main thread and followed by onFinish when the callback is a
 * ProgressCallback; uploads also post onStart first.
 */
package com.cyvoto.doctor.common.net.interceptor;

import android.os.Handler;
import android.os.Looper;

import com.cyvoto.doctor.common.base.BaseApplication;
import com.cyvoto.doctor.common.download.ValueHolder;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.net.ProgressCallback;
import com.cyvoto.doctor.common.net.ProgressRequestBody;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests and reads the server's answer, an envelope
 * {"status":200,"msg":"…","data":…}: status 200 hands data, read as the callback's type, to onData;
 * any other status goes to onStatus with the message, and {@link #STATUS_TOKEN_EXPIRED} is also
 * posted on EventBus as a ValueHolder so the main screen can send the user to log in. Callbacks
 * run on the main thread.
 */
public class HttpRequestManager {

    /**
     * Envelope status meaning success; only this status reaches onData.
     */
    public static final int STATUS_OK = 200;
    /** The session's token is unknown or expired. */
    public static final int STATUS_TOKEN_EXPIRED = 500218;
    /** No answer: the network failed. */
    public static final int STATUS_NETWORK_ERROR = -1;
    /** An answer that isn't the envelope. */
    public static final int STATUS_BAD_RESPONSE = -2;

    /**
     * Created on first getInstance() and then reused, so all requests share one client, connection
     * pool and cache.
     */
    private static HttpRequestManager instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private HttpRequestManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new CacheInterceptor());
        // Without an application context, for example when called before it is set, the client
        // runs with no disk cache.
        if (BaseApplication.getContext() != null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes in the "http" folder under the app's cache
            // folder.
            builder.cache(new Cache(new File(BaseApplication.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        client = builder.build();
    }

    /**
     * Synchronized so two threads calling at once cannot each build a client.
     */
    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public void get(String url, AbstractRequestCallback callback) {
        send(new Request.Builder().url(url).get().build(), callback);
    }

    /** Posts params as a form; a value that isn't a String is sent as its text, a null one is left out. */
    public void post(String url, Map<String, String> params, AbstractRequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            // Read as Map<String, ?> so each value goes through String.valueOf instead of being
            // taken as a String.
            for (Map.Entry<String, ?> entry : ((Map<String, ?>) params).entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /** Sends the file's bytes as the body, params in the query, reporting progress as it goes. */
    public void upload(String url, File file, Map<String, String> params, final ProgressCallback callback) {
        HttpUrl.Builder target = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : ((Map<String, ?>) params).entrySet()) {
                if (entry.getValue() != null) {
                    // Parameters go in the query because the body carries the file's bytes.
                    target.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // Posted before the request is enqueued, so onStart runs ahead of any progress or result
        // posted later on the same handler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        Request request = new Request.Builder().url(target.build())
                .post(new ProgressRequestBody(file, callback, mainHandler)).build();
        send(request, callback);
    }

    private void send(final Request request, final AbstractRequestCallback callback) {
        final String path = request.url().encodedPath();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The status callback gets a fixed user-facing message here, whatever the
                // exception was.
                deliverStatus(callback, STATUS_NETWORK_ERROR, path, "网络异常，请检查网络后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The whole body is read into memory; the finally closes the response after
                    // success or failure, which releases the connection.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed body read is reported the same way as a failed call, then this
                    // method returns.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // A non-2xx code becomes the status, so a 404 reaches onStatus as 404, and the
                // body is not parsed.
                if (!response.isSuccessful()) {
                    deliverStatus(callback, response.code(), path, "服务器异常(" + response.code() + ")");
                    return;
                }
                deliver(body, callback, path);
            }
        });
    }

    /** Reads the envelope and calls the callback on the main thread. */
    void deliver(String body, final AbstractRequestCallback callback, final String path) {
        final Object data;
        final int status;
        final String message;
        try {
            // Malformed JSON, a non-object body or a missing or non-numeric status all throw
            // RuntimeExceptions, which the catch below turns into STATUS_BAD_RESPONSE.
            JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
            status = envelope.get("status").getAsInt();
            JsonElement msg = envelope.get("msg");
            // A missing or JSON-null msg becomes an empty string, so callbacks never get null
            // here.
            message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
            JsonElement element = envelope.get("data");
            // data is converted only for status 200 with a non-null element and a callback that
            // declares a type; otherwise onData gets null.
            data = status != STATUS_OK || callback == null || callback.type == null || element == null
                    || element.isJsonNull() ? null : gson.fromJson(element, callback.type);
        } catch (RuntimeException e) {
            deliverStatus(callback, STATUS_BAD_RESPONSE, path, "数据解析异常");
            return;
        }
        if (status != STATUS_OK) {
            if (status == STATUS_TOKEN_EXPIRED) {
                // Posted from the network thread before the status callback is queued; subscribers
                // still get the onStatus call that follows.
                EventBus.getDefault().post(new ValueHolder(STATUS_TOKEN_EXPIRED));
            }
            deliverStatus(callback, status, path, message);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onData(data, path, message);
                }
                // onFinish comes after onData in the same main-thread run, so a progress callback
                // can close its UI once the data is handled.
                finish(callback);
            }
        });
    }

    private void deliverStatus(final AbstractRequestCallback callback, final int status, final String path,
                               final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStatus(status, path, message);
                }
                finish(callback);
            }
        });
    }

    /**
     * Only ProgressCallback has an end step; other callbacks end with their onData or onStatus
     * call.
     */
    private static void finish(AbstractRequestCallback callback) {
        if (callback instanceof ProgressCallback) {
            ((ProgressCallback) callback).onFinish();
        }
    }
}
