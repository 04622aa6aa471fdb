/*
 * Part of the stand-in server (see StandInServer): the deduction filings of the users, every
 * version kept, with the history, the to-do list and the state of each kind.
 */
package com.briletec.standin;

import static com.briletec.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Filings {

    /** Route prefix of each kind. */
    static final Map<String, String> KINDS = new HashMap<>();
    /** Per kind: the fields naming family members by id, and the fields the members appear under. */
    private static final Map<String, String[][]> MEMBER_FIELDS = new HashMap<>();
    /** Parameters every request carries, not part of a filing. */
    private static final List<String> COMMON = Arrays.asList("_os", "_manufacturer", "_model", "_version", "_version_os",
            "_language", "clientType", "_appType", "access_token", "ts", "_sig", "id", "readOnly", "snapShootDTO");

    static {
        KINDS.put("specialChildren", "CHILDREN");
        KINDS.put("specialAlimony", "ALIMONY");
        KINDS.put("specialEducation", "EDUCATION");
        KINDS.put("specialLoan", "LOAN");
        KINDS.put("specialRental", "RENTAL");
        MEMBER_FIELDS.put("CHILDREN", new String[][]{{"childrenList", "childrens"}});
        MEMBER_FIELDS.put("ALIMONY", new String[][]{{"supportsList", "supports"}, {"dependantsList", "dependants"}});
    }

    private final Store store;
    private final FamilyMembers members;

    Filings(Store store, FamilyMembers members) {
        this.store = store;
        this.members = members;
    }

    void register(Map<String, StandInServer.Route> routes) {
        for (Map.Entry<String, String> kind : KINDS.entrySet()) {
            final String type = kind.getValue();
            routes.put(kind.getKey() + "/submit", call -> submit(call, type));
            routes.put(kind.getKey() + "/appGetLastByUserId", call -> last(call, type));
        }
        routes.put("specialHistory/listByUserId", this::history);
        routes.put("user/special/special/button/list", this::todo);
        routes.put("user/special/app/status", this::states);
    }

    /** FINISH or IGNORE as the user's latest filing of the kind says, NOT when there is none. */
    static String status(Store store, String userId, String kind) {
        JsonObject latest = latest(store, userId, kind);
        return latest == null ? "NOT" : text(latest, "status");
    }

    static JsonObject latest(Store store, String userId, String kind) {
        JsonObject latest = null;
        for (JsonObject filing : store.filings) {
            if (userId.equals(text(filing, "userId")) && kind.equals(text(filing, "specialType"))) {
                latest = filing;
            }
        }
        return latest;
    }

    static String kindName(Store store, String kind) {
        return text(Store.find(store.specialKinds, "type", kind), "name");
    }

    /** The monthly amount a filing deducts under the standard rules; nothing when it is not needed. */
    private static int amount(String kind, JsonObject payload, List<JsonObject> children) {
        switch (kind) {
            case "CHILDREN":
                int sum = 0;
                for (JsonObject child : children) {
                    sum += "HALF".equals(text(child, "deductRatio")) ? 500 : 1000;
                }
                return sum;
            case "ALIMONY":
                return "1".equals(text(payload, "isOnlyChild")) ? 2000
                        : Math.min(1000, parse(text(payload, "monthDeducted"), 1000));
            case "EDUCATION":
                JsonElement degrees = payload.get("specialEducationDegreeDTOList");
                return degrees != null && degrees.isJsonArray() && degrees.getAsJsonArray().size() > 0 ? 400 : 300;
            case "LOAN":
                // A first home loan each spouse took before marriage is deducted half by each.
                return text(payload, "spouseId") != null && "1".equals(text(payload, "isBefore")) ? 500 : 1000;
            default:
                return 1500;
        }
    }

    private static int parse(String text, int fallback) {
        try {
            return text == null ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A new version of the user's filing of the kind: the fields as posted, the family members it
     * names as they are now, and whether it is submitted or marked as not needed.
     */
    private JsonElement submit(Call call, String kind) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        JsonObject payload = new JsonObject();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (!COMMON.contains(param.getKey()) && param.getValue() != null) {
                JsonElement json = call.json(param.getKey());
                payload.add(param.getKey(), json != null && !json.isJsonPrimitive() ? json : new JsonPrimitive(param.getValue()));
            }
        }
        String state = text(payload, "specialSubmitStatus");
        String status = state == null || Arrays.asList("FINISH", "COMMIT", "SUBMIT", "1").contains(state) ? "FINISH" : "IGNORE";
        List<JsonObject> named = new ArrayList<>();
        for (String[] field : memberFields(kind)) {
            JsonArray objects = new JsonArray();
            for (String id : ids(payload, field[0], field[1])) {
                JsonObject member = FamilyMembers.view(members.own(user, id), 0);
                objects.add(member);
                named.add(member);
            }
            payload.add(field[1], objects);
        }
        String spouseId = text(payload, "spouseId");
        if (spouseId != null) {
            payload.add("spouse", FamilyMembers.view(members.own(user, spouseId), 0));
        }
        if ("FINISH".equals(status) && "CHILDREN".equals(kind) && named.isEmpty()) {
            throw new StandInServer.ApiError(StandInServer.BAD_PARAM, "请添加子女");
        }
        JsonObject filing = new JsonObject();
        filing.addProperty("id", store.newId());
        filing.addProperty("userId", text(user, "id"));
        filing.addProperty("specialType", kind);
        filing.addProperty("status", status);
        String year = text(payload, "deductYear");
        filing.addProperty("deductYear", year != null ? year : String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        filing.addProperty("amountDeducted", String.valueOf("FINISH".equals(status) ? amount(kind, payload, named) : 0));
        filing.addProperty("updateAt", System.currentTimeMillis());
        filing.addProperty("confirmed", false);
        filing.add("payload", payload);
        store.filings.add(filing);
        return new JsonPrimitive(text(filing, "id"));
    }

    private static String[][] memberFields(String kind) {
        String[][] fields = MEMBER_FIELDS.get(kind);
        return fields != null ? fields : new String[0][];
    }

    /** The member ids a filing names: the id list, or the ids of the member objects posted. */
    private static List<String> ids(JsonObject payload, String idsField, String objectsField) {
        List<String> ids = new ArrayList<>();
        JsonElement list = payload.get(idsField);
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        } else if (payload.get(objectsField) != null && payload.get(objectsField).isJsonArray()) {
            for (JsonElement member : payload.getAsJsonArray(objectsField)) {
                ids.add(text(member.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /** The owner of the filings asked for: the caller, or an employee of the company he manages. */
    private JsonObject owner(Call call, String userId) throws StandInServer.ApiError {
        JsonObject caller = call.auth();
        if (userId == null || userId.equals(text(caller, "id"))) {
            return caller;
        }
        return Employer.employee(store, caller, userId);
    }

    /**
     * The latest filing of the kind (or the version asked for by id, read-only when a later one
     * exists), with the members it names marked when changed or deleted since, and with
     * needSnapShoot the version the employer confirmed last. No filing gives an empty one.
     */
    private JsonElement last(Call call, String kind) throws StandInServer.ApiError {
        JsonObject filing;
        JsonObject owner;
        // The employee app names the version it opens from its history under userId.
        String id = call.param("id") != null ? call.param("id")
                : Store.find(store.filings, "id", call.param("userId")) != null ? call.param("userId") : null;
        if (id != null) {
            filing = Store.find(store.filings, "id", id);
            if (filing == null || !kind.equals(text(filing, "specialType"))) {
                throw new StandInServer.ApiError(StandInServer.NOT_FOUND, "申报记录不存在");
            }
            owner = owner(call, text(filing, "userId"));
        } else {
            owner = owner(call, call.param("userId"));
            filing = latest(store, text(owner, "id"), kind);
        }
        if (filing == null) {
            JsonObject empty = new JsonObject();
            empty.addProperty("readOnly", 0);
            return empty;
        }
        JsonObject view = view(filing);
        if ("true".equals(call.param("needSnapShoot"))) {
            JsonObject confirmed = null;
            for (JsonObject version : store.filings) {
                if (text(owner, "id").equals(text(version, "userId")) && kind.equals(text(version, "specialType"))
                        && version.get("confirmed").getAsBoolean()) {
                    confirmed = version;
                }
            }
            view.add("snapShootDTO", confirmed == null ? null : view(confirmed));
        }
        return view;
    }

    JsonObject view(JsonObject filing) {
        JsonObject view = filing.getAsJsonObject("payload").deepCopy();
        String kind = text(filing, "specialType");
        view.addProperty("id", text(filing, "id"));
        view.addProperty("specialSubmitStatus", text(filing, "status"));
        view.addProperty("deductYear", text(filing, "deductYear"));
        view.addProperty("amountDeducted", text(filing, "amountDeducted"));
        view.addProperty("readOnly", latest(store, text(filing, "userId"), kind) == filing ? 0 : 1);
        long filedAt = filing.get("updateAt").getAsLong();
        for (String[] field : memberFields(kind)) {
            for (JsonElement member : view.getAsJsonArray(field[1])) {
                mark(member.getAsJsonObject(), filedAt);
            }
        }
        if (view.get("spouse") != null && view.get("spouse").isJsonObject()) {
            mark(view.getAsJsonObject("spouse"), filedAt);
        }
        return view;
    }

    /** obsolete: 2 when the member was deleted since the filing, 1 when changed since, else 0. */
    private void mark(JsonObject member, long filedAt) {
        JsonObject now = Store.find(store.familyMembers, "id", text(member, "id"));
        int obsolete = now == null || now.get("deleted").getAsBoolean() ? 2 : now.get("updateAt").getAsLong() > filedAt ? 1 : 0;
        member.addProperty("obsolete", obsolete);
    }

    private JsonElement history(Call call) throws StandInServer.ApiError {
        String userId = text(call.auth(), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.filings.size() - 1; i >= 0; i--) {
            JsonObject filing = store.filings.get(i);
            if (userId.equals(text(filing, "userId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("specialId", text(filing, "id"));
                row.addProperty("specialType", text(filing, "specialType"));
                row.addProperty("specialName", kindName(store, text(filing, "specialType")));
                row.addProperty("deductYear", text(filing, "deductYear"));
                row.addProperty("amountDeducted", text(filing, "amountDeducted"));
                row.add("updateAt", filing.get("updateAt"));
                rows.add(row);
            }
        }
        return Store.page(rows, call.intParam("pageNumber", 0), call.intParam("pageSize", ContentRoutes.PAGE_SIZE));
    }

    /** The kinds the user has not answered yet. */
    private JsonElement todo(Call call) throws StandInServer.ApiError {
        String userId = text(call.auth(), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject kind : store.specialKinds) {
            if ("NOT".equals(status(store, userId, text(kind, "type")))) {
                rows.add(kind);
            }
        }
        return Store.whole(rows);
    }

    /** Each kind with the user's state: FINISH, IGNORE or NOT. */
    private JsonElement states(Call call) throws StandInServer.ApiError {
        JsonObject owner = owner(call, call.param("userId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject kind : store.specialKinds) {
            JsonObject row = kind.deepCopy();
            row.addProperty("status", status(store, text(owner, "id"), text(kind, "type")));
            rows.add(row);
        }
        return Store.whole(rows);
    }
}
