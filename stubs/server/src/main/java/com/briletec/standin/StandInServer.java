/*
 * Stand-in for the apps' backend, which can't be had: a small in-memory server that does the
 * backend's work for the routes the apps call. Start it with a port:
 * mvn -q -pl stubs/server compile exec:java -Dexec.mainClass=com.briletec.standin.StandInServer -Dexec.args=8080
 */
package com.briletec.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Answers every app route with the envelope {"status":200,"msg":"ok","data":…}; a refused request
 * gets another status and a message to show. Objects uploaded the OSS way are kept and served back.
 */
public class StandInServer {

    static final Logger LOG = Logger.getLogger("stand-in");

    public static final int OK = 200;
    /** No token, or one that is unknown or revoked. */
    public static final int TOKEN_EXPIRED = 500218;
    public static final int BAD_PARAM = 500400;
    public static final int BAD_LOGIN = 500401;
    public static final int FORBIDDEN = 500403;
    public static final int NOT_FOUND = 500404;
    public static final int CONFLICT = 500409;
    public static final int BAD_CODE = 500410;

    /** One app route: what it answers to a call, or an ApiError. */
    interface Route {
        JsonElement handle(Call call) throws ApiError;
    }

    /** A refusal with the status and message the app shows. */
    static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final OssRoutes oss;
    private HttpServer http;

    public StandInServer() {
        store = Store.seeded();
        new AccountRoutes(store).register(routes);
        new ContentRoutes(store).register(routes);
        new AdminRoutes(store).register(routes);
        FamilyMembers members = new FamilyMembers(store);
        members.register(routes);
        new Filings(store, members).register(routes);
        new Employer(store).register(routes);
        oss = new OssRoutes(store);
        oss.register(routes);
    }

    /** Listens on port (0 picks a free one) on this machine's loopback address. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        store.base = "http://localhost:" + port() + "/";
        LOG.info("stand-in server on port " + port());
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange, store);
            String path = call.path;
            if (oss.serves(call)) {
                oss.serve(call, exchange);
                return;
            }
            if (path.startsWith("pages/")) {
                send(exchange, 200, "text/html;charset=UTF-8", ContentRoutes.page(store, path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain;charset=UTF-8", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                JsonElement data;
                synchronized (store) {
                    data = route.handle(call);
                }
                envelope.addProperty("status", OK);
                envelope.addProperty("msg", "ok");
                envelope.add("data", data);
            } catch (ApiError e) {
                envelope.addProperty("status", e.status);
                envelope.addProperty("msg", e.getMessage());
                envelope.add("data", null);
            }
            send(exchange, 200, "application/json;charset=UTF-8", Store.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            LOG.warning("failed: " + exchange.getRequestURI() + " " + e);
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
