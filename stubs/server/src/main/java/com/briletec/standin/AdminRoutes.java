/*
 * Part of the stand-in server (see StandInServer): routes no app calls, for tests and for whoever
 * runs the server: reply to a problem or a feedback, send a message, read the last SMS code.
 */
package com.briletec.standin;

import static com.briletec.standin.Store.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class AdminRoutes {

    private final Store store;

    AdminRoutes(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Route> routes) {
        routes.put("_admin/problem/reply", this::replyProblem);
        routes.put("_admin/feedback/reply", this::replyFeedback);
        routes.put("_admin/message", this::sendMessage);
        routes.put("_admin/sms", this::lastCode);
        routes.put("_admin/config", this::setConfig);
        routes.put("_admin/user", this::user);
    }

    /**
     * Sets fields of the app configuration, such as a new version and where to download it; a
     * value in braces is a JSON object (an ad).
     */
    private JsonElement setConfig(Call call) {
        for (Map.Entry<String, String> field : call.params.entrySet()) {
            if (field.getValue().startsWith("{")) {
                store.appConfig.add(field.getKey(), JsonParser.parseString(field.getValue()));
            } else {
                store.appConfig.addProperty(field.getKey(), field.getValue());
            }
        }
        return store.appConfig;
    }

    /** A user's whole record, as the server keeps it (the push token included). */
    private JsonElement user(Call call) throws StandInServer.ApiError {
        JsonObject user = store.userByPhone(call.require("phone", "缺少手机号"));
        if (user == null) {
            throw notFound();
        }
        return user;
    }

    private static StandInServer.ApiError notFound() {
        return new StandInServer.ApiError(StandInServer.NOT_FOUND, "不存在");
    }

    /** Replies to a problem and tells the asker with a PROBLEM message. */
    private JsonElement replyProblem(Call call) throws StandInServer.ApiError {
        JsonObject problem = Store.find(store.problems, "id", call.require("id", "缺少问题"));
        if (problem == null) {
            throw notFound();
        }
        problem.addProperty("reply", call.require("reply", "缺少回复"));
        problem.addProperty("replyName", call.param("replyName"));
        problem.addProperty("replyAvatarUrl", call.param("replyAvatarUrl"));
        problem.addProperty("replyDesignation", call.param("replyDesignation"));
        message(text(problem, "userId"), "你的问题有了回复", text(problem, "content"), "PROBLEM", text(problem, "id"));
        return problem;
    }

    /** Replies to a feedback (the newest without an id) and tells its author with a SUGGEST message. */
    private JsonElement replyFeedback(Call call) throws StandInServer.ApiError {
        JsonObject item = call.param("id") != null ? Store.find(store.feedback, "id", call.param("id"))
                : store.feedback.isEmpty() ? null : store.feedback.get(store.feedback.size() - 1);
        if (item == null) {
            throw notFound();
        }
        item.addProperty("reply", call.require("reply", "缺少回复"));
        message(text(item, "userId"), "你的反馈有了回复", text(item, "content"), "SUGGEST", text(item, "id"));
        return item;
    }

    /** A message to one user (toUserId) or to everyone. */
    private JsonElement sendMessage(Call call) throws StandInServer.ApiError {
        return message(call.param("toUserId"), call.require("title", "缺少标题"), call.param("content"),
                call.param("gotoType") != null ? call.param("gotoType") : "CUSTOM", call.param("bizId"));
    }

    JsonObject message(String toUserId, String title, String content, String gotoType, String bizId) {
        JsonObject message = new JsonObject();
        String id = store.newId();
        message.addProperty("id", id);
        message.addProperty("toUserId", toUserId);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("gotoType", gotoType);
        message.addProperty("isLogin", 1);
        JsonObject kv = new JsonObject();
        kv.addProperty("bizId", bizId != null ? bizId : id);
        message.add("kv", kv);
        message.addProperty("createAt", System.currentTimeMillis());
        store.messages.add(message);
        return message;
    }

    /** The last code sent to phone for a purpose. */
    private JsonElement lastCode(Call call) throws StandInServer.ApiError {
        JsonObject sms = store.smsCodes.get(call.require("phone", "缺少手机号") + "|" + call.require("type", "缺少类型"));
        if (sms == null) {
            throw notFound();
        }
        return new JsonPrimitive(text(sms, "code"));
    }
}
