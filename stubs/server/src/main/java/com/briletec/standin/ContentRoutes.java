/*
 * Part of the stand-in server (see StandInServer): the home page, messages, problems,
 * information, feedback, backups and the web pages.
 */
package com.briletec.standin;

import static com.briletec.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ContentRoutes {

    static final int PAGE_SIZE = 10;
    private final Store store;

    ContentRoutes(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Route> routes) {
        routes.put("home/managerIndex", this::home);
        routes.put("message/list", this::messages);
        routes.put("message/detail", this::message);
        routes.put("problem/list", this::problems);
        routes.put("problem/detail", this::problem);
        routes.put("problem/add", this::addProblem);
        routes.put("problem/relation", this::like);
        routes.put("information/categoryList", call -> Store.whole(store.categories));
        routes.put("information/list", this::information);
        routes.put("feedback/add", this::addFeedback);
        routes.put("feedback/detail", this::feedbackDetail);
        routes.put("backup/dirList", call -> Store.whole(store.backupDirs));
        routes.put("backup/list", this::backups);
        routes.put("backup/save", this::saveBackup);
        routes.put("backup/delete", this::deleteBackup);
    }

    private static StandInServer.ApiError error(int status, String message) {
        return new StandInServer.ApiError(status, message);
    }

    /**
     * Banners, the menu (the employer's for a manager), the newest information and, for a
     * signed-in user, the state of each deduction kind.
     */
    private JsonElement home(Call call) {
        JsonObject user = call.user();
        JsonObject home = new JsonObject();
        home.add("bannerDTOList", linked(store.banners, call.base()));
        boolean manager = user != null && store.currentCompany(user) != null;
        home.add("menuVoList", linked(manager ? store.managerMenus : store.employeeMenus, call.base()));
        home.add("information", articlesPage(call, null, call.intParam("pageNumber", 0)));
        JsonArray states = new JsonArray();
        for (JsonObject kind : store.specialKinds) {
            JsonObject state = kind.deepCopy();
            String status = user == null ? "NOT" : Filings.status(store, text(user, "id"), text(kind, "type"));
            state.addProperty("state", status);
            state.addProperty("status", "FINISH".equals(status) ? "已提交" : "IGNORE".equals(status) ? "暂不需要" : "未填报");
            states.add(state);
        }
        home.add("specialStatusVoList", states);
        return home;
    }

    /** Banners or menus whose page links ("pages/…") lead to this server. */
    private static JsonArray linked(List<JsonObject> items, String base) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            JsonObject copy = item.deepCopy();
            String url = text(copy.getAsJsonObject("kv"), "url");
            if (url != null && !url.startsWith("http")) {
                copy.getAsJsonObject("kv").addProperty("url", base + url);
            }
            array.add(copy);
        }
        return array;
    }

    private JsonObject articlesPage(Call call, String categoryId, int pageNumber) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : Store.newestFirst(store.articles)) {
            if (categoryId == null || categoryId.equals(text(article, "categoryId"))) {
                JsonObject row = article.deepCopy();
                row.remove("body");
                row.addProperty("url", call.base() + "pages/information/" + text(article, "id"));
                rows.add(row);
            }
        }
        return Store.page(rows, pageNumber, PAGE_SIZE);
    }

    private JsonElement information(Call call) throws StandInServer.ApiError {
        return articlesPage(call, call.require("categoryId", "请选择分类"), call.intParam("pageNumber", 0));
    }

    /** The user's messages and those to everyone, newest first. */
    private JsonElement messages(Call call) throws StandInServer.ApiError {
        String userId = text(call.auth(), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : Store.newestFirst(store.messages)) {
            String to = text(message, "toUserId");
            if (to == null || to.equals(userId)) {
                rows.add(message);
            }
        }
        return Store.page(rows, call.intParam("pageNumber", 0), PAGE_SIZE);
    }

    private JsonElement message(Call call) throws StandInServer.ApiError {
        String userId = text(call.auth(), "id");
        JsonObject message = Store.find(store.messages, "id", call.require("id", "缺少消息"));
        if (message == null || (text(message, "toUserId") != null && !userId.equals(text(message, "toUserId")))) {
            throw error(StandInServer.NOT_FOUND, "消息不存在");
        }
        return message;
    }

    /** A problem as ProblemInfo, with whether the caller likes it. */
    private JsonObject problemInfo(JsonObject problem, JsonObject caller) {
        JsonObject info = problem.deepCopy();
        JsonArray likedBy = problem.getAsJsonArray("likedBy");
        info.remove("likedBy");
        info.remove("userId");
        info.addProperty("likeNumber", likedBy.size());
        info.addProperty("isLike", caller != null && Store.hasElement(likedBy, text(caller, "id")) ? 1 : 0);
        return info;
    }

    private JsonElement problems(Call call) {
        boolean repliedOnly = "1".equals(call.param("isReplied"));
        JsonObject caller = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject problem : Store.newestFirst(store.problems)) {
            if (!repliedOnly || text(problem, "reply") != null) {
                rows.add(problemInfo(problem, caller));
            }
        }
        return Store.page(rows, call.intParam("pageNumber", 0), PAGE_SIZE);
    }

    /** A problem, counted as read once more, with who asked it. */
    private JsonElement problem(Call call) throws StandInServer.ApiError {
        JsonObject problem = Store.find(store.problems, "id", call.require("problemId", "缺少问题"));
        if (problem == null) {
            throw error(StandInServer.NOT_FOUND, "问题不存在");
        }
        problem.addProperty("lookNumber", problem.get("lookNumber").getAsInt() + 1);
        JsonObject info = problemInfo(problem, call.user());
        JsonObject asker = store.userById(text(problem, "userId"));
        JsonObject userDTO = new JsonObject();
        userDTO.addProperty("realname", asker != null && text(asker, "realname") != null ? text(asker, "realname") : "匿名用户");
        userDTO.addProperty("avatarUrl", asker == null ? null : text(asker, "avatarUrl"));
        userDTO.add("createAt", problem.get("createAt"));
        info.add("userDTO", userDTO);
        return info;
    }

    private JsonElement addProblem(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        JsonObject problem = new JsonObject();
        problem.addProperty("id", store.newId());
        problem.addProperty("userId", text(user, "id"));
        problem.addProperty("content", call.require("content", "请输入问题内容"));
        problem.addProperty("createAt", System.currentTimeMillis());
        problem.addProperty("lookNumber", 0);
        problem.add("likedBy", new JsonArray());
        store.problems.add(problem);
        return new JsonPrimitive(text(problem, "id"));
    }

    /** Likes the problem, or takes the like back. */
    private JsonElement like(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        JsonObject problem = Store.find(store.problems, "id", call.require("problemId", "缺少问题"));
        if (problem == null) {
            throw error(StandInServer.NOT_FOUND, "问题不存在");
        }
        JsonArray likedBy = problem.getAsJsonArray("likedBy");
        JsonPrimitive id = new JsonPrimitive(text(user, "id"));
        if (!likedBy.remove(id)) {
            likedBy.add(id);
        }
        return problemInfo(problem, user);
    }

    private JsonElement addFeedback(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        JsonObject item = new JsonObject();
        item.addProperty("id", store.newId());
        item.addProperty("userId", text(user, "id"));
        item.addProperty("content", call.require("content", "请输入反馈内容"));
        item.addProperty("createAt", System.currentTimeMillis());
        store.feedback.add(item);
        return new JsonPrimitive(text(item, "id"));
    }

    private JsonElement feedbackDetail(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        JsonObject item = Store.find(store.feedback, "id", call.require("id", "缺少反馈"));
        if (item == null || !text(user, "id").equals(text(item, "userId"))) {
            throw error(StandInServer.NOT_FOUND, "反馈不存在");
        }
        JsonObject info = item.deepCopy();
        info.remove("userId");
        return info;
    }

    private List<JsonObject> backupsOf(JsonObject user, String typeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(store.backups)) {
            if (text(user, "id").equals(text(item, "userId")) && (typeId == null || typeId.equals(text(item, "typeId")))) {
                JsonObject row = item.deepCopy();
                row.remove("userId");
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonElement backups(Call call) throws StandInServer.ApiError {
        return Store.whole(backupsOf(call.auth(), call.require("typeId", "请选择备份类型")));
    }

    /** A new backup, or one of the user's changed: name, folder and image urls. */
    private JsonElement saveBackup(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        String typeId = call.require("typeId", "请选择备份类型");
        if (Store.find(store.backupDirs, "id", typeId) == null) {
            throw error(StandInServer.NOT_FOUND, "备份类型不存在");
        }
        JsonArray images = call.jsonArray("images");
        if (images == null || images.size() == 0) {
            throw error(StandInServer.BAD_PARAM, "请添加图片");
        }
        JsonObject item;
        if (call.param("id") != null) {
            item = ownBackup(user, call.param("id"));
        } else {
            item = new JsonObject();
            item.addProperty("id", store.newId());
            item.addProperty("userId", text(user, "id"));
            item.addProperty("createAt", System.currentTimeMillis());
            store.backups.add(item);
        }
        item.addProperty("name", call.require("name", "请输入备份名称"));
        item.addProperty("typeId", typeId);
        item.add("images", images);
        return Store.whole(backupsOf(user, typeId));
    }

    private JsonObject ownBackup(JsonObject user, String id) throws StandInServer.ApiError {
        JsonObject item = Store.find(store.backups, "id", id);
        if (item == null || !text(user, "id").equals(text(item, "userId"))) {
            throw error(StandInServer.NOT_FOUND, "备份不存在");
        }
        return item;
    }

    private JsonElement deleteBackup(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        JsonObject item = ownBackup(user, call.require("id", "缺少备份"));
        store.backups.remove(item);
        return Store.whole(backupsOf(user, text(item, "typeId")));
    }

    /** A small page: help, about, the user agreement or an information article (read once more). */
    static String page(Store store, String path) {
        String title;
        String body;
        if (path.startsWith("pages/information/")) {
            JsonObject article = Store.find(store.articles, "id", path.substring("pages/information/".length()));
            if (article == null) {
                title = "资讯";
                body = "该资讯不存在";
            } else {
                synchronized (store) {
                    article.addProperty("readCount", article.get("readCount").getAsInt() + 1);
                }
                title = text(article, "title");
                body = text(article, "body");
            }
        } else if (path.startsWith("pages/help")) {
            title = "帮助";
            body = "填写专项附加扣除信息后提交，企业确认后用于个税预扣。";
        } else if (path.startsWith("pages/about")) {
            title = "关于我们";
            body = "专项附加扣除填报。";
        } else {
            title = "用户协议";
            body = "使用本应用即表示同意本协议。";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }
}
