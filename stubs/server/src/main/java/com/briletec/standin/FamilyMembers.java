/*
 * Part of the stand-in server (see StandInServer): the family members a user names in the
 * deductions.
 */
package com.briletec.standin;

import static com.briletec.standin.Store.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FamilyMembers {

    /** The member fields a user fills in. */
    static final String[] FIELDS = {"name", "relation", "cardType", "cardNo", "birthday", "nationality", "deductRatio",
            "currentEducationPhase", "currentEducationBeginTime", "currentEducationEndTime", "educationEndTime",
            "educationEare", "educationSchool"};
    private static final Map<String, String> RELATION_NAMES = new HashMap<>();
    /** The relations each list asks for; any other list is every member. */
    private static final Map<String, List<String>> LISTS = new HashMap<>();

    static {
        RELATION_NAMES.put("SUN", "儿子");
        RELATION_NAMES.put("DAUGHTER", "女儿");
        RELATION_NAMES.put("CHILDREN", "子女");
        RELATION_NAMES.put("SPOUSE", "配偶");
        RELATION_NAMES.put("DEPENDANT_PARENT", "父母");
        RELATION_NAMES.put("DEPENDANT_OTHER", "其他");
        RELATION_NAMES.put("DEPENDANT", "被赡养人");
        RELATION_NAMES.put("SUPPORT", "共同赡养人");
        LISTS.put("CHILDREN", Arrays.asList("SUN", "DAUGHTER", "CHILDREN"));
        LISTS.put("DEPENDANT", Arrays.asList("DEPENDANT_PARENT", "DEPENDANT_OTHER", "DEPENDANT"));
        LISTS.put("SUPPORT", Arrays.asList("SUPPORT"));
        LISTS.put("SPOUSE", Arrays.asList("SPOUSE"));
    }

    private final Store store;

    FamilyMembers(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Route> routes) {
        routes.put("specialUser/add", this::add);
        routes.put("specialUser/edit", this::edit);
        routes.put("specialUser/delete", this::delete);
        routes.put("specialUser/listAllByUserId", this::list);
    }

    /** A member as SpecialFamilyInfo; obsolete is 1 when changed and 2 when deleted since a filing. */
    static JsonObject view(JsonObject member, int obsolete) {
        JsonObject info = member.deepCopy();
        info.remove("userId");
        info.remove("deleted");
        info.remove("updateAt");
        info.addProperty("relationName", RELATION_NAMES.get(text(member, "relation")));
        info.addProperty("obsolete", obsolete);
        info.addProperty("readOnly", 0);
        return info;
    }

    /** One of the user's members that is not deleted. */
    JsonObject own(JsonObject user, String id) throws StandInServer.ApiError {
        JsonObject member = Store.find(store.familyMembers, "id", id);
        if (member == null || !text(user, "id").equals(text(member, "userId")) || member.get("deleted").getAsBoolean()) {
            throw new StandInServer.ApiError(StandInServer.NOT_FOUND, "家庭成员不存在");
        }
        return member;
    }

    private void fill(JsonObject member, Call call) throws StandInServer.ApiError {
        for (String field : FIELDS) {
            if (call.params.containsKey(field)) {
                member.addProperty(field, call.param(field));
            }
        }
        if (text(member, "name") == null) {
            throw new StandInServer.ApiError(StandInServer.BAD_PARAM, "请输入姓名");
        }
        member.addProperty("updateAt", System.currentTimeMillis());
    }

    /** A new member; a request with only an id checks that the member is the user's. */
    private JsonElement add(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        if (call.param("name") == null && call.param("id") != null) {
            own(user, call.param("id"));
            return new JsonPrimitive("ok");
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", store.newId());
        member.addProperty("userId", text(user, "id"));
        member.addProperty("deleted", false);
        fill(member, call);
        store.familyMembers.add(member);
        return view(member, 0);
    }

    private JsonElement edit(Call call) throws StandInServer.ApiError {
        JsonObject member = own(call.auth(), call.require("id", "缺少家庭成员"));
        fill(member, call);
        return view(member, 0);
    }

    private JsonElement delete(Call call) throws StandInServer.ApiError {
        JsonObject member = own(call.auth(), call.require("id", "缺少家庭成员"));
        member.addProperty("deleted", true);
        member.addProperty("updateAt", System.currentTimeMillis());
        return new JsonPrimitive("ok");
    }

    private JsonElement list(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        List<String> relations = LISTS.get(call.param("relationQueryType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : store.familyMembers) {
            if (text(user, "id").equals(text(member, "userId")) && !member.get("deleted").getAsBoolean()
                    && (relations == null || relations.contains(text(member, "relation")))) {
                rows.add(view(member, 0));
            }
        }
        return Store.whole(rows);
    }
}
