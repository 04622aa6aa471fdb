/*
 * Business endpoints for the home page, messages, problems, information, the user directory and
 * salary. Each method builds a String map and sends it through the inherited requestGet or
 * requestPost with a relative route, so the base URL, the common fields and _sig are added on the
 * way. Results reach the caller only through the given callback.
 */
package com.cyvoto.live.api.request;

import android.text.TextUtils;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.briletec.model.BannerInfo;
import com.briletec.model.HomePageInfo;
import com.briletec.model.ListResponse;
import com.briletec.model.UserInfo;
import com.briletec.model.company.UserDetailInfo;
import com.briletec.model.information.CatagaryTagInfo;
import com.briletec.model.information.InformationInfo;
import com.briletec.model.problem.ProblemInfo;
import com.briletec.model.salary.SalaryInfos;

import java.util.HashMap;
import java.util.Map;

public class BusinessApi extends BaseApi {
	// 首页
	public void getHomeIndex(int pageNumber,AbstractRequestCallback<HomePageInfo> callback) {
		Map<String, String> payload = new HashMap<String, String>();
		payload.put("pageNumber", String.valueOf(pageNumber));
		// pageNumber is sent as decimal text, and the relative route is prefixed with the base
		// URL.
		requestGet("home/managerIndex", payload, callback);
	}

	/**
	 * 消息列表
	 */
	public void getMessageList(int pageNumber, AbstractRequestCallback<ListResponse<BannerInfo>> callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("pageNumber", String.valueOf(pageNumber));
		requestGet("message/list", payload, callback);
	}

	/**
	 * 问题列表
	 */
	public void getProblemList(int pageNumber, AbstractRequestCallback<ListResponse<ProblemInfo>> callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("pageNumber", String.valueOf(pageNumber));
		// isReplied is always sent as "1"; callers cannot change it.
		payload.put("isReplied", "1");
		requestGet("problem/list", payload, callback);
	}

	/**
	 * 问题详情
	 */
	public void getProblemDetail(String postId, AbstractRequestCallback<ProblemInfo> callback) {
		Map<String, String> payload = new HashMap<>();
		// postId is sent under the key problemId.
		payload.put("problemId", postId);
		requestGet("problem/detail", payload, callback);
	}

	/**
	 * 添加问题
	 */
	public void addProblem(String content, AbstractRequestCallback<String> callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("content", content);
		// Sent as POST, so the content travels in the request map handed to the client, not in the
		// URL query.
		requestPost("problem/add", payload, callback);
	}

	/****
	 * 消息详情
	 */
	public void getMessageDetail(String id,
                                 AbstractRequestCallback<ProblemInfo> callback) {
		Map<String, String> payload = new HashMap<String, String>();
		payload.put("id", id);
		requestGet("message/detail", payload, callback);
	}

	/**
	 * 问题喜欢/取消问题喜欢
	 */
	public void likeProblem(String problemId, final AbstractRequestCallback<ProblemInfo> callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("problemId", problemId);
		// type is always "LIKE"; no other type value is sent from this method.
		payload.put("type", "LIKE");
		requestPost("problem/relation", payload, callback);
	}

	/**
	 * 头部
	 */
	public void getCategoryList(AbstractRequestCallback<ListResponse<CatagaryTagInfo>> callback) {
		Map<String, String> payload = new HashMap<>();
		// The empty map still receives the common fields and _sig in buildUrl.
		requestGet("information/categoryList", payload, callback);
	}
	/**
	 * 资讯列表
	 */
	public void getInformationList(String categoryId,  int pageNumber, AbstractRequestCallback<ListResponse<InformationInfo>> callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("categoryId", categoryId);
		payload.put("pageNumber", String.valueOf(pageNumber));
		requestGet("information/list", payload, callback);
	}

	/**
	 *通讯录 /搜索
	 */
	public void searchUsers(String searchKey,String isChoose, int pageNum, AbstractRequestCallback<ListResponse<UserInfo>> callback) {
		Map<String, String> payload = new HashMap<>();
		// searchKey and isChoose are each sent only when non-empty, and isChoose goes under the
		// key "isChange".
		if (!TextUtils.isEmpty(searchKey)) {
			payload.put("searchKey", searchKey);
		}
		if (!TextUtils.isEmpty(isChoose)) {
			payload.put("isChange", isChoose);
		}
		payload.put("pageNumber",""+pageNum);
		// Page size is fixed at 15.
		payload.put("pageSize","15");
		requestGet("user/list", payload, callback);
	}

	/**
	 * 成员详情
	 */
	public void getUserDetail(String userId, AbstractRequestCallback<UserDetailInfo> callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("userId", userId);
		requestGet("user/company/user/detail", payload, callback);
	}

	/**
	 * 获取工资表
     */
	public void getSalaryUsers(String year,String month,int pageNum, AbstractRequestCallback<SalaryInfos> callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("year", year);
		payload.put("month", month);
		// This endpoint takes the page under "page", not "pageNumber".
		payload.put("page",""+pageNum);
		requestGet("company/staff/salary/getSalaryUser", payload, callback);
	}

	/**
	 * 发布工资条
     */
	public void sendPaySlips(String year, String month, AbstractRequestCallback callback) {
		Map<String, String> payload = new HashMap<>();
		payload.put("year", year);
		payload.put("month", month);
		// Publishing is sent as a GET with year and month in the query string, using a raw
		// callback type.
		requestGet("company/staff/salary/sendPaySlips", payload, callback);
	}
}
