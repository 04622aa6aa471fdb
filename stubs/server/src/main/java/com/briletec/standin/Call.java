/*
 * Part of the stand-in server (see StandInServer): one request as the routes read it.
 */
package com.briletec.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The route (the path without its leading "/"), the parameters of the query and of a form body
 * together, the body's bytes, and the signed-in user if the token names one.
 */
class Call {
    final String method;
    final String path;
    final String host;
    final Map<String, String> params = new HashMap<>();
    final byte[] body;
    final String contentType;
    private final Store store;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        String raw = exchange.getRequestURI().getRawPath();
        path = decode(raw.startsWith("/") ? raw.substring(1) : raw);
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader != null ? hostHeader : "localhost:" + exchange.getLocalAddress().getPort();
        contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
        String header = exchange.getRequestHeaders().getFirst("access_token");
        if (!params.containsKey("access_token") && header != null) {
            params.put("access_token", header);
        }
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The parameter, or null when it is absent, empty or the text "null". */
    String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() || "null".equals(value) ? null : value;
    }

    String require(String name, String message) throws StandInServer.ApiError {
        String value = param(name);
        if (value == null) {
            throw new StandInServer.ApiError(StandInServer.BAD_PARAM, message);
        }
        return value;
    }

    int intParam(String name, int fallback) {
        try {
            return param(name) == null ? fallback : Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A parameter that holds JSON, as the apps post lists and objects: parsed, or null. */
    JsonElement json(String name) {
        String value = param(name);
        if (value == null) {
            return null;
        }
        try {
            return new JsonParser().parse(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    JsonArray jsonArray(String name) {
        JsonElement element = json(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    String token() {
        return param("access_token");
    }

    /** The signed-in user, or null. */
    JsonObject user() {
        return token() == null ? null : store.userByToken(token());
    }

    /** The signed-in user; without one the request is refused with TOKEN_EXPIRED. */
    JsonObject auth() throws StandInServer.ApiError {
        JsonObject user = user();
        if (user == null) {
            throw new StandInServer.ApiError(StandInServer.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    /** http://host/ as the app reached this server. */
    String base() {
        return "http://" + host + "/";
    }
}
