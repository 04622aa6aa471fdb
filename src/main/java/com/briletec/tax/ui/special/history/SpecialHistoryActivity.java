/*
 * Shows a paged list of special deduction filing records and opens the matching detail screen when
 * one is tapped. initView connects a RefreshController to the recycler view, the refresh layout
 * and the adapter, registers this activity as its page listener and starts an automatic refresh.
 * Each page request goes through onPageRequest to initExtra, which asks SpecialApi for the
 * controller's current page and hands the result back to the controller. The same historyList
 * instance is given to both the adapter and onPageLoaded.
 */
package com.briletec.tax.ui.special.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.base.RefreshController.PageRequestListener;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.model.EnumMessageType;
import com.briletec.model.ListResponse;
import com.briletec.model.special.SpecialHistoryInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.ui.special.alimony.AlimonyActivity;
import com.briletec.tax.ui.special.children.ChildrenActivity;
import com.briletec.tax.ui.special.education.EducationActivity;
import com.briletec.tax.ui.special.history.adapter.SpecialHistoryAdapter;
import com.briletec.tax.ui.special.loan.LoanActivity;
import com.briletec.tax.ui.special.rental.RentalActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项附加扣除填报记录
 */

public class SpecialHistoryActivity extends BaseActivity implements PageRequestListener {

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;
    private SpecialHistoryAdapter adapter;
    RefreshController listHelper;
    private SpecialApi service;
    private List<SpecialHistoryInfo> historyList = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.common_recyclerview_refresh);
    }

    @Override
    public void initView() {
        setToolbarTitle("专项附加扣除填报记录");

        service = new SpecialApi();

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialHistoryAdapter(historyList);
        mRecyclerview.setAdapter(adapter);
        listHelper = new RefreshController(context, mRecyclerview, mRefreshLayout, adapter);
        // The page listener is registered before autoRefresh is called below, so a page request
        // from that refresh has a handler.
        listHelper.setListener(this);
        mRefreshLayout.autoRefresh();

        adapter.setItemClickListener(new ItemClickListener<SpecialHistoryInfo>() {
            @Override
            public void onItemClick(View view, SpecialHistoryInfo item, int pos) {
                trackEvent(CacheKeys.meSpecialItemKey);
                // The record's type string is matched against enum constant names, and a type that
                // matches none of the five does nothing. Each screen is opened with the record's
                // special id and a null third argument.
                if (EnumMessageType.ALIMONY.name().equals(item.getSpecialType())) {
                    AlimonyActivity.start(context, item.getSpecialId(), null);
                } else if (EnumMessageType.EDUCATION.name().equals(item.getSpecialType())) {
                    EducationActivity.start(context, item.getSpecialId(), null);
                } else if (EnumMessageType.RENTAL.name().equals(item.getSpecialType())) {
                    RentalActivity.start(context, item.getSpecialId(), null);
                } else if (EnumMessageType.LOAN.name().equals(item.getSpecialType())) {
                    LoanActivity.start(context, item.getSpecialId(), null);
                } else if (EnumMessageType.CHILDREN.name().equals(item.getSpecialType())) {
                    ChildrenActivity.start(context, item.getSpecialId(), null);
                }
            }
        });
    }

    private void initExtra() {
        // When the controller reports more pages, the page index is reset to 0 before the request
        // goes out. For example, hasMore true with mCurrentPage 3 requests page 0, while hasMore
        // false keeps the index unchanged.
        if (listHelper.hasMore) {
            listHelper.mCurrentPage = 0;
        }
        service.getSpecialHistory(listHelper.mCurrentPage, new AbstractRequestCallback<ListResponse<SpecialHistoryInfo>>() {
            @Override
            public void onData(ListResponse<SpecialHistoryInfo> result, String message, String detailMessage) {
                // A response that arrives after the activity has started finishing is dropped
                // rather than merged into the list.
                if (!isFinishing()) {
                    // The page counts as having more data exactly when the result is not marked as
                    // the last one.
                    listHelper.onPageLoaded(listHelper.mCurrentPage, historyList, result.getContent(), !result.isLast(), 6);
                }
            }

            @Override
            public void onStatus(int errorCode, String errorMessage, String detailMessage) {
                // On an error status, loading only stops and historyList is left unchanged, so
                // rows already loaded stay on screen.
                listHelper.stopLoading();
            }
        });
    }

    /**
     * Asked for a page: triggers the history request.
     */
    @Override
    public void onPageRequest(int page) {
        initExtra();
    }
}
