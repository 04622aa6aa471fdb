/*
 * Shows one category's information items in a paged, pull-to-refresh list and opens a tapped item
 * in a web view screen. The category id comes in through the fragment arguments that newInstance
 * writes and onCreate reads. initView connects the adapter and a RefreshController over the shared
 * informationList, then starts a refresh. The controller calls onPageRequest with a page number,
 * and loadData fetches that page from BusinessApi. Success hands the list and the page's content
 * back to the controller; failure only stops its loading state.
 */
package com.briletec.company.ui.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseFragment;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.company.R;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.ui.information.adapter.InformationAdatper;
import com.briletec.model.ListResponse;
import com.briletec.model.information.InformationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationFragment extends BaseFragment implements RefreshController.PageRequestListener {
    /**
     * Bundle key under which newInstance stores the category id and onCreate reads it back.
     */
    private static final String ARG_ID="ID";
    private String categoryId;
    private RefreshController refreshHelper;

    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    private InformationAdatper adapter;

    private BusinessApi informationApi = new BusinessApi();
    /**
     * The same list object is given to the adapter and passed to the controller on every page
     * load, so it must be kept, not replaced.
     */
    private List<InformationInfo> informationList = new ArrayList<>();

    /**
     * Passing the id through arguments rather than a field keeps it when the system re-creates the
     * fragment.
     */
    public static InformationFragment newInstance(String catagoryId) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, catagoryId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment built without newInstance, and this line would
        // then throw.
        categoryId = getArguments().getString(ARG_ID);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_recyclerview_refresh, container, false);
    }


    @Override
    public void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InformationAdatper(informationList);
        mRecyclerview.setAdapter(adapter);
        // Built after the adapter is set, because the controller receives the recycler view,
        // refresh layout and adapter it drives.
        refreshHelper = new RefreshController(getContext(), mRecyclerview, mRefreshLayout, adapter);
        refreshHelper.setListener(this);
        //进入Fragment进行数据加载
        mRefreshLayout.autoRefresh();
        adapter.setItemClickListener(new ItemClickListener<InformationInfo>() {
            @Override
            public void onItemChildClick(View view, InformationInfo t, int position) {
                // Opens the item's URL with an empty header map.
                CommonWebViewActivity.startWithUrl(getContext(), t.getUrl(), new HashMap<String, String>());
            }
        });

    }

    private void loadData(final int page) {
        informationApi.getInformationList(categoryId, page, new AbstractRequestCallback<ListResponse<InformationInfo>>() {
            @Override
            public void onData(ListResponse<InformationInfo> response, String desc, String successCode) {
                // The page captured by loadData tells the controller which page this content
                // belongs to, and !isLast() tells it whether another page may follow.
                refreshHelper.onPageLoaded(page, informationList, response.getContent(), !response.isLast(), 8);
            }

            @Override
            public void onStatus(int status, String desc, String failureCode) {
                // On any failure status the list keeps what it already shows.
                refreshHelper.stopLoading();
            }

        });
    }

    @Override
    public void onPageRequest(int page) {
        loadData(page);
    }
}
