/*
 * Part of the stand-in server (see StandInServer): the OSS upload parameters, the STS answer and
 * an object store the OSS SDK puts files into and the apps read them back from.
 */
package com.briletec.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class OssRoutes {

    static final String BUCKET = "briletec";
    static final String FOLDER = "upload/";
    private final Store store;

    OssRoutes(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Route> routes) {
        routes.put("aliyun/oss/getOSSUploadParams", this::uploadParams);
    }

    /**
     * Where to upload: this server. The endpoint carries a user name, so the address the app
     * builds (the bucket put before the host) still reaches this host.
     */
    private JsonElement uploadParams(Call call) throws StandInServer.ApiError {
        call.auth();
        JsonObject params = new JsonObject();
        params.addProperty("ossEndpoint", "http://oss@" + call.host);
        params.addProperty("bucket", BUCKET);
        params.addProperty("filePath", FOLDER);
        params.addProperty("stsServer", call.base() + "aliyun/oss/sts");
        return params;
    }

    /** The STS answer, a PUT of an object, or a GET of one that is stored. */
    boolean serves(Call call) {
        return call.path.equals("aliyun/oss/sts") || "PUT".equals(call.method)
                || ("GET".equals(call.method) && store.objects.containsKey(key(call.path)));
    }

    /** The object's key: the path, without the bucket when the SDK put it first. */
    private static String key(String path) {
        return path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
    }

    void serve(Call call, HttpExchange exchange) throws IOException {
        if (call.path.equals("aliyun/oss/sts")) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject sts = new JsonObject();
            sts.addProperty("StatusCode", 200);
            sts.addProperty("AccessKeyId", "STS." + Store.randomHex(8));
            sts.addProperty("AccessKeySecret", Store.randomHex(16));
            sts.addProperty("SecurityToken", Store.randomHex(24));
            sts.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            StandInServer.send(exchange, 200, "application/json;charset=UTF-8", Store.GSON.toJson(sts).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = key(call.path);
        // Every PUT is stored, whatever its Authorization header or bucket. OSS instead checks the
        // request signature against the access key and refuses a mismatch unless the bucket allows
        // public writes.
        if ("PUT".equals(call.method)) {
            synchronized (store) {
                store.objects.put(key, call.body);
                store.objectTypes.put(key, call.contentType);
            }
            exchange.getResponseHeaders().set("ETag", "\"" + md5(call.body) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", Store.randomHex(12));
            StandInServer.send(exchange, 200, null, new byte[0]);
            return;
        }
        byte[] data;
        String type;
        synchronized (store) {
            data = store.objects.get(key);
            type = store.objectTypes.get(key);
        }
        StandInServer.send(exchange, 200, type != null ? type : "application/octet-stream", data);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
