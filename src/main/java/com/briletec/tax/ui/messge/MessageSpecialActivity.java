/*
 * Lists the special deduction items returned by SpecialApi.getSpecialButtons and lets the user act
 * on each one. initView wires the adapter to a RefreshController and routes clicks: the need-not
 * button goes to markNotNeeded and any other view opens the item through ApkInstaller. The list is
 * fetched again on every onResume, on every page request and after each successful need-not
 * submission. markNotNeeded sends a record for the current year with the ChildrenAddMode desuetude
 * status to the submit call that matches the item's type.
 */
package com.briletec.tax.ui.messge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.briletec.model.EnumMessageType;
import com.briletec.model.ListResponse;
import com.briletec.model.SpecialInfo;
import com.briletec.model.special.SpecialAlimonyInfo;
import com.briletec.model.special.SpecialChildrenInfo;
import com.briletec.model.special.SpecialEducationInfo;
import com.briletec.model.special.SpecialLoanInfo;
import com.briletec.model.special.SpecialRentalinfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.ui.messge.adapter.MessageSpecialAdapter;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.listener.ViewHolderBinder;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.request.SpecialApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项扣除提醒: the deductions not yet filed this year, each either marked as not needed or opened.
 */
public class MessageSpecialActivity extends BaseActivity implements RefreshController.PageRequestListener {
    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    /**
     * The same list is given to the adapter and to onPageLoaded, so whatever the loader puts in it
     * is exactly what the adapter shows.
     */
    private final List<SpecialInfo> specials = new ArrayList<>();
    private final SpecialApi specialApi = new SpecialApi();
    private RefreshController pageLoader;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageSpecialActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.common_recyclerview_refresh);
    }

    @Override
    public void initView() {
        setToolbarTitle("专项扣除提醒");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        MessageSpecialAdapter adapter = new MessageSpecialAdapter(specials);
        pageLoader = new RefreshController(context, mRecyclerview, mRefreshLayout, adapter);
        pageLoader.setListener(this);
        adapter.setListener(new ViewHolderBinder<MessageSpecialAdapter.MessageSpecialViewHolder, SpecialInfo>() {
            @Override
            public void onBind(MessageSpecialAdapter.MessageSpecialViewHolder holder, SpecialInfo item, int position, int viewId) {
                // Any view id other than the need-not button opens the item, passing its type and
                // state.
                if (viewId == R.id.message_special_tv_need_not) {
                    markNotNeeded(item.getType());
                } else {
                    ApkInstaller.openSpecial(context, item.getType(), item.getState());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, rather than in initView, also refreshes the list when the user comes back
        // from a screen opened through openSpecial.
        loadData();
    }

    @Override
    public void onPageRequest(int page) {
        // The page number is ignored, so a refresh or a load-more request both fetch the whole
        // list again.
        loadData();
    }

    void loadData() {
        specialApi.getSpecialButtons(new AbstractRequestCallback<ListResponse<SpecialInfo>>() {
            @Override
            public void onData(ListResponse<SpecialInfo> data, String requestPath, String msg) {
                // Each response is passed as page 0, whatever page was asked for.
                pageLoader.onPageLoaded(0, specials, data.getContent(), false, Integer.MAX_VALUE);
            }

            @Override
            public void onStatus(int status, String requestPath, String errorMsg) {
                // On failure the controller is told to stop loading so its indicator is not left
                // running, and the server's message is shown.
                pageLoader.stopLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Files the kind for this year as not needed, then reloads the list.
     */
    private void markNotNeeded(String type) {
        // Every kind is filed against the year from ApkInstaller.currentYear, passed as a decimal
        // string.
        String year = String.valueOf(ApkInstaller.currentYear());
        AbstractRequestCallback<String> callback = new AbstractRequestCallback<String>() {
            @Override
            public void onData(String entity, String code, String error) {
                hideLoading();
                // The response can arrive after the user has left, so the reload is skipped once
                // the activity is finishing.
                if (!isFinishing())
                    loadData();
            }

            @Override
            public void onStatus(int code, String errorCode, String error) {
                hideLoading();
                showToast(error);
            }
        };
        // The indicator is shown before the type is checked, so every branch below, including an
        // unknown type, has to end with hideLoading.
        showLoading();
        // type is compared with EnumMessageType constant names. A null or unknown type matches
        // none of them and falls through to the last branch.
        if (EnumMessageType.CHILDREN.name().equals(type)) {
            SpecialChildrenInfo info = new SpecialChildrenInfo();
            info.setDeductYear(year);
            // All five kinds are sent with this same ChildrenAddMode status constant.
            info.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
            specialApi.submitChildren(info, callback);
        } else if (EnumMessageType.ALIMONY.name().equals(type)) {
            SpecialAlimonyInfo info = new SpecialAlimonyInfo();
            info.setDeductYear(year);
            info.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
            specialApi.submitAlimony(info, callback);
        } else if (EnumMessageType.EDUCATION.name().equals(type)) {
            SpecialEducationInfo info = new SpecialEducationInfo();
            info.setDeductYear(year);
            info.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
            specialApi.submitEducation(info, callback);
        } else if (EnumMessageType.LOAN.name().equals(type)) {
            SpecialLoanInfo info = new SpecialLoanInfo();
            info.setDeductYear(year);
            info.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
            specialApi.submitLoan(info, callback);
        } else if (EnumMessageType.RENTAL.name().equals(type)) {
            SpecialRentalinfo info = new SpecialRentalinfo();
            info.setDeductYear(year);
            info.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
            specialApi.submitRental(info, callback);
        } else {
            // For an unknown type nothing is sent, so the indicator is hidden here and the list is
            // not reloaded.
            hideLoading();
        }
    }
}
