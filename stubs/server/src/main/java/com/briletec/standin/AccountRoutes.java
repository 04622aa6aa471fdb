/*
 * Part of the stand-in server (see StandInServer): accounts, SMS codes, the profile, companies
 * and the app configuration.
 */
package com.briletec.standin;

import static com.briletec.standin.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountRoutes {

    private static final String PHONE = "^1\\d{10}$";
    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Route> routes) {
        routes.put("app/config", this::appConfig);
        routes.put("sms/send", this::sendCode);
        routes.put("user/login", this::login);
        routes.put("user/register", this::registerOrReset);
        routes.put("user/validatePhone", this::validatePhone);
        routes.put("user/rebindPhone", this::rebindPhone);
        routes.put("user/changePassword", this::changePassword);
        routes.put("user/bindWechat", this::bindWechat);
        routes.put("user/info", call -> store.userInfo(call.auth(), call.token()));
        routes.put("user/edit", this::edit);
        routes.put("user/pushToken", this::pushToken);
        routes.put("company/list", this::companies);
        routes.put("company/bind", this::bindCompany);
        routes.put("company/switch", this::switchCompany);
    }

    private JsonElement appConfig(Call call) {
        JsonObject config = store.appConfig.deepCopy();
        config.addProperty("TS", String.valueOf(System.currentTimeMillis()));
        return config;
    }

    private static StandInServer.ApiError error(int status, String message) {
        return new StandInServer.ApiError(status, message);
    }

    private String phone(Call call) throws StandInServer.ApiError {
        String phone = call.require("phone", "请输入手机号");
        if (!phone.matches(PHONE)) {
            throw error(StandInServer.BAD_PARAM, "手机号格式不正确");
        }
        return phone;
    }

    /**
     * Sends a code for a purpose: SIGNUP needs a new phone, FORGETPWD and COMPANYFORGETPWD a known
     * one, VALIDATE_PHONE the signed-in user's own phone, REBIND_PHONE a phone no one has. The
     * code goes to the log, where a user reads it.
     */
    private JsonElement sendCode(Call call) throws StandInServer.ApiError {
        String phone = phone(call);
        String type = call.require("type", "缺少验证码类型");
        JsonObject owner = store.userByPhone(phone);
        switch (type) {
            case "SIGNUP":
            case "REBIND_PHONE":
                if (owner != null) {
                    throw error(StandInServer.CONFLICT, "该手机号已注册");
                }
                break;
            case "FORGETPWD":
            case "COMPANYFORGETPWD":
                if (owner == null) {
                    throw error(StandInServer.NOT_FOUND, "该手机号未注册");
                }
                break;
            case "VALIDATE_PHONE":
                if (owner == null || owner != call.auth()) {
                    throw error(StandInServer.BAD_PARAM, "请输入当前绑定的手机号");
                }
                break;
            default:
                throw error(StandInServer.BAD_PARAM, "未知的验证码类型");
        }
        String code = Store.randomDigits(6);
        JsonObject sms = new JsonObject();
        sms.addProperty("code", code);
        sms.addProperty("expiresAt", System.currentTimeMillis() + Store.CODE_LIFETIME);
        store.smsCodes.put(phone + "|" + type, sms);
        StandInServer.LOG.info("SMS to " + phone + " (" + type + "): verification code " + code);
        return new JsonPrimitive("ok");
    }

    /** Checks and uses up the code sent to phone for type. */
    private void checkCode(String phone, String type, String code) throws StandInServer.ApiError {
        JsonObject sms = store.smsCodes.get(phone + "|" + type);
        if (code == null || sms == null || !code.equals(text(sms, "code"))
                || sms.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            throw error(StandInServer.BAD_CODE, "验证码错误或已过期");
        }
        store.smsCodes.remove(phone + "|" + type);
    }

    /** WeChat's ids for an auth code: the stand-in can't ask WeChat, so they follow from the code. */
    private static String[] wechatIds(String code) {
        return new String[]{"wx_" + code, "wxo_" + code, "wxt_" + code};
    }

    private JsonElement login(Call call) throws StandInServer.ApiError {
        if ("WECHAT".equals(call.param("loginType"))) {
            String[] ids = wechatIds(call.require("code", "微信授权失败"));
            JsonObject user = Store.find(store.users, "unionid", ids[0]);
            if (user != null) {
                return store.userInfo(user, store.issueToken(user));
            }
            // not linked yet: the app registers a phone with these ids
            JsonObject unlinked = new JsonObject();
            unlinked.addProperty("id", "");
            unlinked.addProperty("unionid", ids[0]);
            unlinked.addProperty("openid", ids[1]);
            unlinked.addProperty("accessToken", ids[2]);
            return unlinked;
        }
        String phone = call.require("phone", "请输入手机号");
        String password = call.require("password", "请输入密码");
        JsonObject user = store.userByPhone(phone);
        if (user == null || !password.equals(text(user, "password"))) {
            throw error(StandInServer.BAD_LOGIN, "账号或密码错误");
        }
        return store.userInfo(user, store.issueToken(user));
    }

    /** SIGNUP makes a user and signs him in; FORGETPWD and COMPANYFORGETPWD set a new password. */
    private JsonElement registerOrReset(Call call) throws StandInServer.ApiError {
        String type = call.require("type", "缺少类型");
        String phone = phone(call);
        String password = call.require("password", "请输入密码");
        if (password.length() < 6) {
            throw error(StandInServer.BAD_PARAM, "密码至少6位");
        }
        checkCode(phone, type, call.param("code"));
        if ("SIGNUP".equals(type)) {
            if (store.userByPhone(phone) != null) {
                throw error(StandInServer.CONFLICT, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", store.newId());
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("unionid", call.param("unionid"));
            user.addProperty("openid", call.param("openid"));
            user.addProperty("createAt", System.currentTimeMillis());
            user.add("managedCompanyIds", new JsonArray());
            store.users.add(user);
            return store.userInfo(user, store.issueToken(user));
        }
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            throw error(StandInServer.NOT_FOUND, "该手机号未注册");
        }
        user.addProperty("password", password);
        // A reset from the user's own session (his settings) keeps that session; others end.
        boolean ownSession = user == call.user();
        store.revokeTokens(user);
        if (ownSession) {
            store.tokens.put(call.token(), text(user, "id"));
        }
        return store.userInfo(user, null);
    }

    private JsonElement validatePhone(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        String phone = phone(call);
        if (!phone.equals(text(user, "phone"))) {
            throw error(StandInServer.BAD_PARAM, "请输入当前绑定的手机号");
        }
        checkCode(phone, "VALIDATE_PHONE", call.param("code"));
        String authCode = Store.randomHex(8);
        store.authCodes.put(authCode, text(user, "id"));
        JsonObject info = store.userInfo(user, call.token());
        info.addProperty("authCode", authCode);
        return info;
    }

    private JsonElement rebindPhone(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        String authCode = call.param("authCode");
        if (authCode == null || !text(user, "id").equals(store.authCodes.get(authCode))) {
            throw error(StandInServer.BAD_CODE, "请先验证原手机号");
        }
        String phone = phone(call);
        if (store.userByPhone(phone) != null) {
            throw error(StandInServer.CONFLICT, "该手机号已注册");
        }
        checkCode(phone, "REBIND_PHONE", call.param("code"));
        store.authCodes.remove(authCode);
        user.addProperty("phone", phone);
        if (call.param("password") != null) {
            user.addProperty("password", call.param("password"));
        }
        store.revokeTokens(user);
        return store.userInfo(user, null);
    }

    private JsonElement changePassword(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        if (!String.valueOf(call.param("oldPassword")).equals(text(user, "password"))) {
            throw error(StandInServer.BAD_LOGIN, "原密码错误");
        }
        String password = call.require("password", "请输入新密码");
        if (password.length() < 6) {
            throw error(StandInServer.BAD_PARAM, "密码至少6位");
        }
        user.addProperty("password", password);
        store.revokeTokens(user);
        return JsonNull.INSTANCE;
    }

    private JsonElement bindWechat(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        String[] ids = wechatIds(call.require("code", "微信授权失败"));
        JsonObject other = Store.find(store.users, "unionid", ids[0]);
        if (other != null && other != user) {
            throw error(StandInServer.CONFLICT, "该微信已绑定其他账号");
        }
        user.addProperty("unionid", ids[0]);
        user.addProperty("openid", ids[1]);
        return store.userInfo(user, call.token());
    }

    /** Takes the profile fields posted; a new phone must not belong to another user. */
    private JsonElement edit(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        String phone = call.param("phone");
        if (phone != null && !phone.equals(text(user, "phone"))) {
            if (!phone.matches(PHONE)) {
                throw error(StandInServer.BAD_PARAM, "手机号格式不正确");
            }
            if (store.userByPhone(phone) != null) {
                throw error(StandInServer.CONFLICT, "该手机号已注册");
            }
            user.addProperty("phone", phone);
        }
        for (String field : Store.PROFILE_FIELDS) {
            if (call.params.containsKey(field)) {
                user.addProperty(field, call.param(field));
            }
        }
        if (call.params.containsKey("listCity")) {
            user.add("listCity", call.jsonArray("listCity"));
        }
        return store.userInfo(user, call.token());
    }

    private JsonElement pushToken(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        user.addProperty("pushToken", call.require("pushToken", "缺少推送标识"));
        return new JsonPrimitive("ok");
    }

    /** The companies that have the user's phone on their roster or among their managers. */
    private JsonElement companies(Call call) throws StandInServer.ApiError {
        String phone = text(call.auth(), "phone");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject company : store.companies) {
            if (Store.rosterEntry(company, phone) != null || Store.isManager(company, phone)) {
                found.add(store.companyInfo(company));
            }
        }
        return Store.whole(found);
    }

    /**
     * An employee on the roster becomes the company's employee; a manager gets the company to
     * manage, and works on it if he had none.
     */
    private JsonElement bindCompany(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        JsonObject company = store.company(call.require("companyId", "请选择企业"));
        String phone = text(user, "phone");
        if (company == null) {
            throw error(StandInServer.NOT_FOUND, "企业不存在");
        }
        JsonObject entry = Store.rosterEntry(company, phone);
        boolean manager = Store.isManager(company, phone);
        if (entry == null && !manager) {
            throw error(StandInServer.FORBIDDEN, "你不在该企业的员工名单中");
        }
        if (entry != null) {
            user.addProperty("employerCompanyId", text(company, "id"));
            entry.addProperty("userId", text(user, "id"));
            entry.addProperty("activateAt", System.currentTimeMillis());
            // The employer's roster fills in what the employee has not given yet.
            for (String field : new String[]{"realname", "cardType", "idCard"}) {
                if (text(user, field) == null && text(entry, field) != null) {
                    user.addProperty(field, text(entry, field));
                }
            }
        }
        if (manager) {
            JsonArray managed = user.getAsJsonArray("managedCompanyIds");
            if (!Store.hasElement(managed, text(company, "id"))) {
                managed.add(text(company, "id"));
            }
            if (store.currentCompany(user) == null) {
                user.addProperty("currentCompanyId", text(company, "id"));
            }
        }
        return new JsonPrimitive("ok");
    }

    private JsonElement switchCompany(Call call) throws StandInServer.ApiError {
        JsonObject user = call.auth();
        String id = call.require("companyId", "请选择企业");
        if (!Store.hasElement(user.getAsJsonArray("managedCompanyIds"), id)) {
            throw error(StandInServer.FORBIDDEN, "你不是该企业的管理员");
        }
        user.addProperty("currentCompanyId", id);
        return store.userInfo(user, call.token());
    }
}
