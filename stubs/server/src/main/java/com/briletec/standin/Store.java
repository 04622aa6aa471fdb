/*
 * Part of the stand-in server (see StandInServer): everything it knows, in memory, starting from
 * the reference data in seed.json.
 */
package com.briletec.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state: users and their tokens, SMS codes, companies with their managers and
 * rosters, problems, feedback, messages, information, backups, uploaded objects, family members
 * and deduction filings. Records are JSON objects whose field names are the apps' model fields.
 */
class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** An SMS code is good for ten minutes. */
    static final long CODE_LIFETIME = 10 * 60 * 1000L;

    final List<JsonObject> users = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    /** phone|purpose -> {code, expiresAt} */
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** authCode -> user id, for moving an account to a new phone */
    final Map<String, String> authCodes = new HashMap<>();
    final List<JsonObject> companies = new ArrayList<>();
    final List<JsonObject> problems = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> employeeMenus = new ArrayList<>();
    final List<JsonObject> managerMenus = new ArrayList<>();
    final List<JsonObject> backupDirs = new ArrayList<>();
    final List<JsonObject> backups = new ArrayList<>();
    /** The five deduction kinds: type, title, name, icon. */
    final List<JsonObject> specialKinds = new ArrayList<>();
    final List<JsonObject> familyMembers = new ArrayList<>();
    /** Deduction filings, every version kept. */
    final List<JsonObject> filings = new ArrayList<>();
    final Map<String, byte[]> objects = new HashMap<>();
    /** This server's address, for the pictures it keeps. */
    String base = "";
    final Map<String, String> objectTypes = new HashMap<>();
    JsonObject appConfig = new JsonObject();
    private long nextId = 1000;

    static Store seeded() {
        Store store = new Store();
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
            store.appConfig = seed.getAsJsonObject("appConfig");
            store.addAll(store.banners, seed.getAsJsonArray("banners"));
            store.addAll(store.employeeMenus, seed.getAsJsonArray("employeeMenus"));
            store.addAll(store.managerMenus, seed.getAsJsonArray("managerMenus"));
            store.addAll(store.categories, seed.getAsJsonArray("categories"));
            store.addAll(store.articles, seed.getAsJsonArray("articles"));
            store.addAll(store.backupDirs, seed.getAsJsonArray("backupDirs"));
            store.addAll(store.specialKinds, seed.getAsJsonArray("specialKinds"));
            store.addAll(store.companies, seed.getAsJsonArray("companies"));
            store.addAll(store.problems, seed.getAsJsonArray("problems"));
            // The seeded companies' pictures are kept as one-pixel placeholders.
            byte[] placeholder = java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
            for (JsonObject company : store.companies) {
                for (String picture : new String[]{"logo", "businessLicense"}) {
                    if (text(company, picture) != null) {
                        store.objects.put(text(company, picture), placeholder);
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        return store;
    }

    private void addAll(List<JsonObject> into, JsonArray items) {
        for (JsonElement item : items) {
            JsonObject record = item.getAsJsonObject();
            if (!record.has("id")) {
                record.addProperty("id", newId());
            }
            if (!record.has("createAt")) {
                record.addProperty("createAt", System.currentTimeMillis());
            }
            into.add(record);
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }

    static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject find(List<JsonObject> records, String field, String value) {
        for (JsonObject record : records) {
            if (value != null && value.equals(text(record, field))) {
                return record;
            }
        }
        return null;
    }

    JsonObject userById(String id) {
        return find(users, "id", id);
    }

    JsonObject userByPhone(String phone) {
        return find(users, "phone", phone);
    }

    JsonObject userByToken(String token) {
        return userById(tokens.get(token));
    }

    String issueToken(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, text(user, "id"));
        return token;
    }

    void revokeTokens(JsonObject user) {
        tokens.values().removeIf(id -> id.equals(text(user, "id")));
    }

    JsonObject company(String id) {
        return find(companies, "id", id);
    }

    /** The roster entry of phone in company, or null. */
    static JsonObject rosterEntry(JsonObject company, String phone) {
        for (JsonElement entry : company.getAsJsonArray("roster")) {
            if (phone != null && phone.equals(text(entry.getAsJsonObject(), "phone"))) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean isManager(JsonObject company, String phone) {
        for (JsonElement manager : company.getAsJsonArray("managerPhones")) {
            if (manager.getAsString().equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /** The company the user manages and works on now, or null. */
    JsonObject currentCompany(JsonObject user) {
        JsonObject company = company(text(user, "currentCompanyId"));
        return company != null && isManager(company, text(user, "phone")) ? company : null;
    }

    /** A company as CompanyInfo: no roster or managers; its pictures as addresses on this server. */
    JsonObject companyInfo(JsonObject company) {
        if (company == null) {
            return null;
        }
        JsonObject info = company.deepCopy();
        info.remove("roster");
        info.remove("managerPhones");
        for (String picture : new String[]{"logo", "businessLicense"}) {
            String path = text(info, picture);
            if (path != null && !path.startsWith("http")) {
                info.addProperty(picture, base + path);
            }
        }
        return info;
    }

    /** Profile fields that the user edits and that make up how complete the profile is. */
    static final String[] PROFILE_FIELDS = {"realname", "gender", "birthday", "cardType", "idCard", "nation",
            "address", "taxNumber", "degree", "email", "avatarUrl", "autograph"};

    /** The user as UserInfo, for the user himself (token is the caller's) or for a manager (null). */
    JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "phone", "unionid", "openid", "createAt"}) {
            info.add(field, user.get(field));
        }
        int filled = 0;
        for (String field : PROFILE_FIELDS) {
            info.add(field, user.get(field));
            if (text(user, field) != null) {
                filled++;
            }
        }
        info.add("listCity", user.get("listCity"));
        info.addProperty("token", token);
        info.addProperty("percentage", filled * 100 / PROFILE_FIELDS.length);
        info.add("company", companyInfo(company(text(user, "employerCompanyId"))));
        JsonObject current = currentCompany(user);
        info.add("currentCompanyDTO", companyInfo(current));
        JsonArray bound = new JsonArray();
        for (JsonObject company : companies) {
            if (isManager(company, text(user, "phone")) && hasElement(user.getAsJsonArray("managedCompanyIds"), text(company, "id"))) {
                bound.add(companyInfo(company));
            }
        }
        info.add("boundCompanyList", bound);
        int members = 0;
        JsonObject spouse = null;
        for (JsonObject member : familyMembers) {
            if (text(user, "id").equals(text(member, "userId")) && !member.get("deleted").getAsBoolean()) {
                members++;
                if ("SPOUSE".equals(text(member, "relation"))) {
                    spouse = member;
                }
            }
        }
        info.addProperty("memberCount", String.valueOf(members));
        info.add("spouse", spouse == null ? null : FamilyMembers.view(spouse, 0));
        return info;
    }

    static boolean hasElement(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One page of rows as ListResponse: pages count from 0. */
    static JsonObject page(List<JsonObject> rows, int pageNumber, int pageSize) {
        JsonObject page = new JsonObject();
        JsonArray content = new JsonArray();
        int from = Math.max(0, pageNumber) * pageSize;
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            content.add(rows.get(i));
        }
        page.add("content", content);
        page.addProperty("last", from + pageSize >= rows.size());
        page.addProperty("number", pageNumber);
        page.addProperty("size", pageSize);
        page.addProperty("totalElements", rows.size());
        return page;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** All rows as one page. */
    static JsonObject whole(List<JsonObject> rows) {
        return page(rows, 0, Math.max(1, rows.size()));
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, Comparator.comparingLong((JsonObject r) -> r.get("createAt").getAsLong()).reversed());
        return sorted;
    }
}
