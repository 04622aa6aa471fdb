package com.cyvoto.live.api.request;

import com.alibaba.fastjson.JSON;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.CompanyInfo;
import com.briletec.model.ListResponse;
import com.briletec.model.UserInfo;
import com.briletec.model.backup.BackupDirInfo;
import com.briletec.model.problem.ProblemInfo;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account endpoints: sign-in and registration, SMS codes, the profile, companies, backups,
 * feedback, the push token and the app configuration.
 */
public class AccountApi extends BaseApi {

    public void getAppConfig(AbstractRequestCallback<AppConfigInfo> callback) {
        // The request takes no parameters, only an empty map.
        requestGet("app/config", new HashMap<String, String>(), callback);
    }

    /**
     * Signs in with phone and password (type "PWD") or with a WeChat auth code (type "WECHAT").
     */
    public void login(String phone, String password, String code, String type, AbstractRequestCallback<UserInfo> callback) {
        // All four keys are always put; for one login type the other type's values are simply
        // null.
        Map<String, String> payload = new HashMap<>();
        payload.put("phone", phone);
        payload.put("password", password);
        payload.put("code", code);
        payload.put("loginType", type);
        // Paths are relative to the base URL.
        requestPost("user/login", payload, callback);
    }

    /**
     * Registers ("SIGNUP") or sets a new password ("FORGETPWD", "COMPANYFORGETPWD") with an SMS
     * code; the WeChat ids link a WeChat account to a new user.
     */
    public void register(String type, String phone, String password, String code, String unionId, String openId,
                         String accessToken, AbstractRequestCallback<UserInfo> callback) {
        // The WeChat ids are null when registering by phone alone, as StandIn.signUp does.
        Map<String, String> payload = new HashMap<>();
        payload.put("type", type);
        payload.put("phone", phone);
        payload.put("password", password);
        payload.put("code", code);
        payload.put("unionid", unionId);
        payload.put("openid", openId);
        payload.put("accessToken", accessToken);
        requestPost("user/register", payload, callback);
    }

    /** Sends an SMS code to phone for the purpose type names. */
    public void sendVerifyCode(String phone, String type, AbstractRequestCallback<String> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("phone", phone);
        payload.put("type", type);
        requestPost("sms/send", payload, callback);
    }

    public void changePassword(String oldPassword, String newPassword, AbstractRequestCallback callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("oldPassword", oldPassword);
        // The new password goes under "password", the same key that login and register use.
        payload.put("password", newPassword);
        requestPost("user/changePassword", payload, callback);
    }

    /** Checks the SMS code sent to the user's own phone; the answer carries an authCode for rebinding. */
    public void validatePhone(String phone, String code, AbstractRequestCallback<UserInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("phone", phone);
        payload.put("code", code);
        requestPost("user/validatePhone", payload, callback);
    }

    /** Moves the account to a new phone, with the code sent to it and the authCode of the old one. */
    public void rebindPhone(String phone, String password, String code, String authCode,
                            AbstractRequestCallback<UserInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("phone", phone);
        payload.put("password", password);
        payload.put("code", code);
        // authCode is the one validatePhone answered with for the old phone.
        payload.put("authCode", authCode);
        requestPost("user/rebindPhone", payload, callback);
    }

    public void bindWechat(String code, AbstractRequestCallback<UserInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("code", code);
        requestPost("user/bindWechat", payload, callback);
    }

    public void getUserInfo(AbstractRequestCallback<UserInfo> callback) {
        requestGet("user/info", new HashMap<String, String>(), callback);
    }

    /** Saves the profile; its fields are posted as they are, lists and objects as JSON. */
    public void updateUserInfo(UserInfo userInfo, AbstractRequestCallback<UserInfo> callback) {
        // The profile is turned into JSON and parsed back into a map, so each top-level field
        // becomes one parameter; fastjson parses an object into a JSONObject, which is a Map.
        requestPost("user/edit", (Map) JSON.parse(toJson2(userInfo)), callback);
    }

    public void getCompanyList(AbstractRequestCallback<ListResponse<CompanyInfo>> callback) {
        requestGet("company/list", new HashMap<String, String>(), callback);
    }

    public void bindCompany(String companyId, AbstractRequestCallback<String> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("companyId", companyId);
        requestPost("company/bind", payload, callback);
    }

    /** Makes another company the manager works on. */
    public void switchCompany(String companyId, AbstractRequestCallback<UserInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("companyId", companyId);
        requestPost("company/switch", payload, callback);
    }

    /** The employer confirms an employee's data as it stands. */
    public void confirmUser(String userId, AbstractRequestCallback callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("userId", userId);
        // The employee is named by userId; the employer is whoever is signed in.
        requestPost("user/company/user/confirm", payload, callback);
    }

    /** The backup folders. */
    public void getBackupDirList(AbstractRequestCallback<ListResponse<BackupDirInfo>> callback) {
        requestGet("backup/dirList", new HashMap<String, String>(), callback);
    }

    /** The user's backups in one folder. */
    public void getBackupDirs(String typeId, AbstractRequestCallback<ListResponse<BackupDirInfo>> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("typeId", typeId);
        // Sent as a GET, so typeId goes in the query.
        requestGet("backup/list", payload, callback);
    }

    public void deleteBackupDir(String id, AbstractRequestCallback<ListResponse<BackupDirInfo>> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("id", id);
        requestPost("backup/delete", payload, callback);
    }

    /** Saves a backup: a new one when id is null, else that one changed. */
    public void saveBackup(String id, List<String> images, String name, String typeId,
                           AbstractRequestCallback<ListResponse<BackupDirInfo>> callback) {
        Map<String, String> payload = new HashMap<>();
        // A null id asks for a new backup.
        payload.put("id", id);
        // All images travel in one field, as a JSON array string.
        payload.put("images", toJson2(images));
        payload.put("name", name);
        payload.put("typeId", typeId);
        requestPost("backup/save", payload, callback);
    }

    public void addFeedback(String content, AbstractRequestCallback<String> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("content", content);
        requestPost("feedback/add", payload, callback);
    }

    /** A feedback with its reply. */
    public void getFeedbackDetail(String id, AbstractRequestCallback<ProblemInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("id", id);
        requestGet("feedback/detail", payload, callback);
    }

    /** Tells the server this device's push token. */
    public void uploadPushToken(String token, AbstractRequestCallback<String> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("pushToken", token);
        // The server reads this under the key "pushToken".
        requestPost("user/pushToken", payload, callback);
    }
}
