/*
 * Part of the stand-in server (see StandInServer): what a company's manager sees of its
 * employees, what he confirms, and the pay slips he sends.
 */
package com.briletec.standin;

import static com.briletec.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Employer {

    /** The roster fields the manager keeps and confirms. */
    static final String[] ROSTER_FIELDS = {"jobNo", "entryAt", "duty", "bank", "bankAccount", "employmentType", "type"};
    /** The profile fields the manager confirms. */
    static final String[] PROFILE_FIELDS = {"realname", "gender", "birthday", "cardType", "idCard", "nation", "phone",
            "degree", "email"};

    private final Store store;

    Employer(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Route> routes) {
        routes.put("user/countAndList", this::countAndList);
        routes.put("user/list", this::search);
        routes.put("user/company/user/detail", this::detail);
        routes.put("user/company/user/confirm", this::confirm);
        routes.put("company/staff/salary/getSalaryUser", this::salaryUsers);
        routes.put("company/staff/salary/sendPaySlips", this::sendPaySlips);
        routes.put("company/staff/salary/salary/sheet/detail", this::sheet);
    }

    /** The company the caller manages; anyone else is refused. */
    static JsonObject managed(Store store, JsonObject caller) throws StandInServer.ApiError {
        JsonObject company = store.currentCompany(caller);
        if (company == null) {
            throw new StandInServer.ApiError(StandInServer.FORBIDDEN, "你不是企业管理员");
        }
        return company;
    }

    /** An employee of the company the caller manages. */
    static JsonObject employee(Store store, JsonObject caller, String userId) throws StandInServer.ApiError {
        JsonObject company = managed(store, caller);
        JsonObject user = store.userById(userId);
        if (user == null || Store.rosterEntry(company, text(user, "phone")) == null
                || !text(company, "id").equals(text(user, "employerCompanyId"))) {
            throw new StandInServer.ApiError(StandInServer.FORBIDDEN, "该员工不属于你管理的企业");
        }
        return user;
    }

    private List<JsonObject> roster(JsonObject company) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement entry : company.getAsJsonArray("roster")) {
            entries.add(entry.getAsJsonObject());
        }
        return entries;
    }

    private JsonObject boundUser(JsonObject company, JsonObject entry) {
        JsonObject user = store.userById(text(entry, "userId"));
        return user != null && text(company, "id").equals(text(user, "employerCompanyId")) ? user : null;
    }

    /** Every kind answered, filed or marked as not needed. */
    private boolean finished(JsonObject user) {
        for (JsonObject kind : store.specialKinds) {
            if ("NOT".equals(Filings.status(store, text(user, "id"), text(kind, "type")))) {
                return false;
            }
        }
        return true;
    }

    /** Whether the employee changed his profile or filed since the manager last confirmed. */
    private boolean changed(JsonObject entry, JsonObject user) {
        JsonObject snapshot = entry.getAsJsonObject("profileSnapshot");
        for (String field : PROFILE_FIELDS) {
            if (snapshot == null || !String.valueOf(text(user, field)).equals(String.valueOf(text(snapshot, field)))) {
                return true;
            }
        }
        for (JsonObject filing : store.filings) {
            if (text(user, "id").equals(text(filing, "userId")) && !filing.get("confirmed").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** A roster row as UserInfo, its state in typeStr. */
    private JsonObject row(JsonObject company, JsonObject entry) {
        JsonObject user = boundUser(company, entry);
        JsonObject row = user != null ? store.userInfo(user, null) : new JsonObject();
        if (user == null) {
            row.addProperty("realname", text(entry, "realname"));
            row.addProperty("phone", text(entry, "phone"));
        }
        row.addProperty("typeStr", user == null ? "未加入" : finished(user) ? "已完成" : "未完成");
        return row;
    }

    /** Counts per state (all, joined, finished, not finished) and a page of the employees in one. */
    private JsonElement countAndList(Call call) throws StandInServer.ApiError {
        JsonObject company = managed(store, call.auth());
        String type = call.param("type");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> joined = new ArrayList<>();
        List<JsonObject> done = new ArrayList<>();
        List<JsonObject> notDone = new ArrayList<>();
        for (JsonObject entry : roster(company)) {
            JsonObject user = boundUser(company, entry);
            JsonObject row = row(company, entry);
            all.add(row);
            if (user != null) {
                joined.add(row);
            }
            (user != null && finished(user) ? done : notDone).add(row);
        }
        List<JsonObject> counts = new ArrayList<>();
        counts.add(count("全部", "", all.size(), all.size()));
        counts.add(count("已加入", "JOIN", joined.size(), all.size()));
        counts.add(count("已完成", "FINISH", done.size(), all.size()));
        counts.add(count("未完成", "NOT", notDone.size(), all.size()));
        List<JsonObject> shown = "JOIN".equals(type) ? joined : "FINISH".equals(type) ? done : "NOT".equals(type) ? notDone : all;
        JsonObject infos = new JsonObject();
        infos.add("userPage", Store.page(shown, call.intParam("page", 0), ContentRoutes.PAGE_SIZE));
        infos.add("countList", Store.array(counts));
        return infos;
    }

    private static JsonObject count(String name, String param, int number, int total) {
        JsonObject count = new JsonObject();
        count.addProperty("name", name);
        count.addProperty("param", param);
        count.addProperty("number", number);
        count.addProperty("ratio", total == 0 ? 0 : number * 100 / total);
        return count;
    }

    /** Employees who joined, by name or phone; with isChange=1 only those with changes to confirm. */
    private JsonElement search(Call call) throws StandInServer.ApiError {
        JsonObject company = managed(store, call.auth());
        String key = call.param("searchKey");
        boolean changedOnly = "1".equals(call.param("isChange"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : roster(company)) {
            JsonObject user = boundUser(company, entry);
            if (user == null || (changedOnly && !changed(entry, user))) {
                continue;
            }
            if (key == null || String.valueOf(text(user, "realname")).contains(key) || text(user, "phone").contains(key)) {
                rows.add(row(company, entry));
            }
        }
        return Store.page(rows, call.intParam("pageNumber", 0), call.intParam("pageSize", ContentRoutes.PAGE_SIZE));
    }

    /**
     * The employee's roster record and profile, each with what the manager confirmed last, and
     * each kind with state "1" when filed since.
     */
    private JsonElement detail(Call call) throws StandInServer.ApiError {
        JsonObject caller = call.auth();
        JsonObject user = employee(store, caller, call.require("userId", "缺少员工"));
        JsonObject company = managed(store, caller);
        JsonObject entry = Store.rosterEntry(company, text(user, "phone"));
        JsonObject companyUser = companyUser(company, entry, user);
        companyUser.add("snapShootDTO", entry.get("rosterSnapshot"));
        JsonObject profile = store.userInfo(user, null);
        profile.add("snapShootDTO", entry.get("profileSnapshot"));
        companyUser.add("userDTO", profile);
        List<JsonObject> kinds = new ArrayList<>();
        for (JsonObject kind : store.specialKinds) {
            JsonObject row = kind.deepCopy();
            JsonObject latest = Filings.latest(store, text(user, "id"), text(kind, "type"));
            row.addProperty("status", Filings.status(store, text(user, "id"), text(kind, "type")));
            row.addProperty("state", latest != null && !latest.get("confirmed").getAsBoolean() ? "1" : "0");
            kinds.add(row);
        }
        JsonObject detail = new JsonObject();
        detail.add("companyUserDTO", companyUser);
        detail.add("userSpecialDTOs", Store.array(kinds));
        return detail;
    }

    private static JsonObject companyUser(JsonObject company, JsonObject entry, JsonObject user) {
        JsonObject companyUser = new JsonObject();
        companyUser.addProperty("companyId", text(company, "id"));
        companyUser.addProperty("userId", text(user, "id"));
        for (String field : ROSTER_FIELDS) {
            companyUser.add(field, entry.get(field));
        }
        companyUser.add("activateAt", entry.get("activateAt"));
        companyUser.addProperty("isEmployee", true);
        return companyUser;
    }

    /** The employee's data as it stands becomes what the manager confirmed. */
    private JsonElement confirm(Call call) throws StandInServer.ApiError {
        JsonObject caller = call.auth();
        JsonObject user = employee(store, caller, call.require("userId", "缺少员工"));
        JsonObject company = managed(store, caller);
        JsonObject entry = Store.rosterEntry(company, text(user, "phone"));
        JsonObject profile = new JsonObject();
        for (String field : PROFILE_FIELDS) {
            profile.add(field, user.get(field));
        }
        entry.add("profileSnapshot", profile);
        JsonObject rosterSnapshot = companyUser(company, entry, user);
        entry.add("rosterSnapshot", rosterSnapshot);
        for (JsonObject filing : store.filings) {
            if (text(user, "id").equals(text(filing, "userId"))) {
                filing.addProperty("confirmed", true);
            }
        }
        return JsonNull.INSTANCE;
    }

    private static String period(Call call) throws StandInServer.ApiError {
        return call.require("year", "请选择年份") + "-" + call.require("month", "请选择月份");
    }

    /** Whether the month's pay slips were sent, and the employees who joined. */
    private JsonElement salaryUsers(Call call) throws StandInServer.ApiError {
        JsonObject company = managed(store, call.auth());
        String period = period(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : roster(company)) {
            if (boundUser(company, entry) != null) {
                rows.add(row(company, entry));
            }
        }
        JsonObject salary = new JsonObject();
        salary.addProperty("paySlips", Store.hasElement(company.getAsJsonArray("paySlipsSent"), period));
        salary.add("salaryDataDTOS", Store.page(rows, call.intParam("page", 0), ContentRoutes.PAGE_SIZE));
        return salary;
    }

    /** Sends each employee who joined his pay slip of the month, as a PAYSLIP message. */
    private JsonElement sendPaySlips(Call call) throws StandInServer.ApiError {
        JsonObject company = managed(store, call.auth());
        String period = period(call);
        if (!company.has("paySlipsSent")) {
            company.add("paySlipsSent", new JsonArray());
        }
        if (!Store.hasElement(company.getAsJsonArray("paySlipsSent"), period)) {
            company.getAsJsonArray("paySlipsSent").add(period);
        }
        AdminRoutes messages = new AdminRoutes(store);
        for (JsonObject entry : roster(company)) {
            JsonObject user = boundUser(company, entry);
            if (user != null) {
                String sheetId = text(company, "id") + "-" + period + "-" + text(user, "id");
                messages.message(text(user, "id"), call.param("year") + "年" + call.param("month") + "月工资条",
                        text(company, "name") + "已发放工资条", "PAYSLIP", sheetId);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The lines of one pay slip: who, which month and the company. */
    private JsonElement sheet(Call call) throws StandInServer.ApiError {
        String[] id = call.require("id", "缺少工资条").split("-");
        JsonObject user = call.auth();
        JsonObject company = store.company(id[0]);
        if (id.length != 4 || company == null || !(text(user, "id").equals(id[3]) || company == store.currentCompany(user))) {
            throw new StandInServer.ApiError(StandInServer.NOT_FOUND, "工资条不存在");
        }
        JsonObject owner = store.userById(id[3]);
        JsonObject entry = Store.rosterEntry(company, text(owner, "phone"));
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line("企业", text(company, "name")));
        lines.add(line("月份", id[1] + "年" + id[2] + "月"));
        lines.add(line("姓名", text(owner, "realname")));
        lines.add(line("工号", entry == null ? null : text(entry, "jobNo")));
        return Store.whole(lines);
    }

    private static JsonObject line(String name, String value) {
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("value", value);
        return line;
    }
}
