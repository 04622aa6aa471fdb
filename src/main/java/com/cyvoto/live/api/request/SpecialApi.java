/*
 * Endpoints for special deduction records: family members, children's education, housing loan and
 * rent, continuing education, elder support, history, status and salary sheets. Simple calls build
 * a String map and use the inherited requestGet or requestPost. Submit and edit calls turn a model
 * into a map by serializing it with Gson and parsing that text with fastjson. Every request goes
 * through BaseApi, so the base URL, the common fields and _sig are added.
 */
package com.cyvoto.live.api.request;

import android.text.TextUtils;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.briletec.model.ListResponse;
import com.briletec.model.SpecialInfo;
import com.briletec.model.special.SalaryInfo;
import com.briletec.model.special.SpecialAlimonyInfo;
import com.briletec.model.special.SpecialChildrenInfo;
import com.briletec.model.special.SpecialEducationInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.model.special.SpecialHistoryInfo;
import com.briletec.model.special.SpecialInfos;
import com.briletec.model.special.SpecialLoanInfo;
import com.briletec.model.special.SpecialRentalinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 专项扣除
 */
public class SpecialApi extends BaseApi {
    /**
     * 添加专项扣除共同成员
     */
    public void addSpecialUser(String id, AbstractRequestCallback<String> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("id", id);
        // Posts to the same route as addFamilyMember, but with only an id.
        requestPost("specialUser/add", payload, callback);
    }

    /**
     * 提交家庭成员信息
     */
    public void addFamilyMember(SpecialFamilyInfo familyInfo, AbstractRequestCallback<SpecialFamilyInfo> callback) {
        // The object's Gson JSON is passed to fastjson JSON.parse, and the result is posted as
        // the parameter map. That map then receives the common parameters and _sig.
        requestPost("specialUser/add", (Map) com.alibaba.fastjson.JSON.parse(toJson2(familyInfo)), callback);
    }

    /**
     * 列出所有相关的共同成员
     */
    public void listFamilyMembers(String relatedType, AbstractRequestCallback<ListResponse<SpecialFamilyInfo>> callback) {
        // relatedType is sent under the key relationQueryType.
        Map<String, String> payload = new HashMap<>();
        payload.put("relationQueryType", relatedType);
        requestGet("specialUser/listAllByUserId", payload, callback);
    }

    /**
     * 修改家庭成员信息
     */
    public void editFamilyMember(SpecialFamilyInfo familyInfo, AbstractRequestCallback<SpecialFamilyInfo> callback) {
        // Uses the same conversion as addFamilyMember. Gson leaves out null fields by default, so
        // a field left null in familyInfo is not sent, and nested objects arrive as non-String map
        // values.
        requestPost("specialUser/edit", (Map) com.alibaba.fastjson.JSON.parse(toJson2(familyInfo)), callback);
    }

    /**
     * 删除家庭共同成员
     *
     * @param memberId 家庭成员Id
     */
    public void deleteFamilyMember(String memberId, AbstractRequestCallback<String> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("id", memberId);
        // Deletion is a POST that carries only the member id.
        requestPost("specialUser/delete", payload, callback);
    }

    /**
     * 子女教育提交接口
     */
    public void submitChildren(SpecialChildrenInfo childrenInfo, AbstractRequestCallback<String> callback) {
        // The child-education model goes through the same Gson-to-fastjson conversion, so its
        // fields become POST parameters alongside the common ones.
        requestPost("specialChildren/submit", (Map) com.alibaba.fastjson.JSON.parse(toJson2(childrenInfo)), callback);
    }

    /**
     * 住房贷款的提交接口
     */
    public void submitLoan(SpecialLoanInfo loanInfo, AbstractRequestCallback<String> callback) {
        // The loan, rental, education and alimony submissions below each post their model through
        // the same conversion.
        requestPost("specialLoan/submit", (Map) com.alibaba.fastjson.JSON.parse(toJson2(loanInfo)), callback);
    }

    /**
     * 住房租金的提交接口
     */
    public void submitRental(SpecialRentalinfo rentalinfo, AbstractRequestCallback<String> callback) {
        requestPost("specialRental/submit", (Map) com.alibaba.fastjson.JSON.parse(toJson2(rentalinfo)), callback);
    }

    /**
     * 继续教育接口
     */
    public void submitEducation(SpecialEducationInfo eduInfo, AbstractRequestCallback<String> callback) {
        requestPost("specialEducation/submit", (Map) com.alibaba.fastjson.JSON.parse(toJson2(eduInfo)), callback);
    }

    /**
     * 赡养老人的接口
     */
    public void submitAlimony(SpecialAlimonyInfo alimonyInfo, AbstractRequestCallback<String> callback) {
        requestPost("specialAlimony/submit", (Map) com.alibaba.fastjson.JSON.parse(toJson2(alimonyInfo)), callback);
    }

    /**
     * 获取专项扣除申报历史
     */
    public void getSpecialHistory(int page, AbstractRequestCallback<ListResponse<SpecialHistoryInfo>> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("pageNumber", String.valueOf(page));
        // History pages hold a fixed 9 entries.
        payload.put("pageSize", "9");
        requestGet("specialHistory/listByUserId", payload, callback);
    }

    /**
     * 获取最新的住房贷款首页填充接口
     */
    public void getLastLoan(String userId, boolean needSnapShot, AbstractRequestCallback<SpecialLoanInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("userId", userId);
        // The boolean is sent as "true" or "false" under the key needSnapShoot.
        payload.put("needSnapShoot", needSnapShot + "");
        requestGet("specialLoan/appGetLastByUserId", payload, callback);
    }

    /**
     * 获取最新的住房租金接口
     */
    public void getLastRental(String userId, boolean needSnapShot, AbstractRequestCallback<SpecialRentalinfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("userId", userId);
        payload.put("needSnapShoot", needSnapShot + "");
        requestGet("specialRental/appGetLastByUserId", payload, callback);
    }

    /**
     * 获取最新的子女教育接口
     */
    public void getLastChildren(String userId, AbstractRequestCallback<SpecialChildrenInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        // userId is sent under the key "id" with no needSnapShoot. getLastChildrenSnapshot calls
        // the same route but sends userId and needSnapShoot.
        payload.put("id", userId);
        requestGet("specialChildren/appGetLastByUserId", payload, callback);
    }

    /**
     * 获取最新的继续教育接口
     */
    public void getLastEducation(String userId, boolean needSnapShot, AbstractRequestCallback<SpecialEducationInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("userId", userId);
        payload.put("needSnapShoot", needSnapShot + "");
        requestGet("specialEducation/appGetLastByUserId", payload, callback);
    }

    /**
     * 获取最新的赡养父母接口
     */
    public void getLastAlimony(String userId, boolean needSnapShot, AbstractRequestCallback<SpecialAlimonyInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("userId", userId);
        payload.put("needSnapShoot", needSnapShot + "");
        requestGet("specialAlimony/appGetLastByUserId", payload, callback);
    }

    /**
     * 获取子女教育最新的填充接口
     */
    public void getLastChildrenSnapshot(String userId, boolean needSnapShot, AbstractRequestCallback<SpecialChildrenInfo> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("userId", userId);
        payload.put("needSnapShoot", needSnapShot + "");
        requestGet("specialChildren/appGetLastByUserId", payload, callback);
    }

    /**
     * 获取专项扣除申报状态
     */
    public void getSpecialButtons(AbstractRequestCallback<ListResponse<SpecialInfo>> callback) {
        Map<String, String> payload = new HashMap<>();
        // No parameters of its own; only the common fields and _sig are sent.
        requestGet("user/special/special/button/list", payload, callback);
    }

    /**
     * 获取当前用户下的家庭成员和待审核数量
     */
    public void getSpecialInfos(String userId, int page, AbstractRequestCallback<SpecialInfos> callback) {
        Map<String, String> payload = new HashMap<>();
        // The page is sent under "page"; userId is sent as "type", and only when non-empty.
        payload.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(userId)) {
            payload.put("type", userId);
        }
        requestGet("user/countAndList", payload, callback);
    }

    /**
     * 工资单详情
     */
    public void getSalarySheetDetail(String sheetId, AbstractRequestCallback<ListResponse<SalaryInfo>> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("id", sheetId);
        // sheetId is sent under the key id.
        requestGet("company/staff/salary/salary/sheet/detail", payload, callback);
    }

    /**
     * 获取专项扣除申报状态
     *
     * @param userId 用户Id
     */
    public void getSpecialStatus(String userId, AbstractRequestCallback<ListResponse<SpecialInfo>> callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("userId", userId);
        // userId is put in even when null, and buildQuery then encodes it as the text "null".
        requestGet("user/special/app/status", payload, callback);
    }

}
