/*
 * Shows one category's news items as a paged, refreshable list. newInstance stores the category id
 * in the fragment arguments, and onCreate reads it back. initView connects the list, the adapter
 * and a RefreshController, then starts an auto refresh. When the controller asks for a page
 * through onPageRequest, loadPage fetches that category from BusinessApi and gives the results to
 * loader.onPageLoaded together with the items list the adapter shows. Tapping an item opens its
 * URL in CommonWebViewActivity.
 */
package com.briletec.tax.ui.information;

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
import com.briletec.model.ListResponse;
import com.briletec.model.information.InformationInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.information.adapter.InformationAdatper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯列表
 */

public class InformationFragment extends BaseFragment implements RefreshController.PageRequestListener {

    private InformationAdatper adapter;
    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    /**
     * Argument key under which newInstance stores the category id and onCreate reads it.
     */
    private static final String ARG_ID="ID";
    private String categoryId;
    private BusinessApi api=new BusinessApi();
    /**
     * Created in initView. loadPage and its callbacks read its page state, so they depend on
     * initView having run.
     */
    private RefreshController loader;
    /**
     * The same list is given to the adapter and passed to onPageLoaded, which fills it.
     */
    private List<InformationInfo> items=new ArrayList<>();
    /**
     * Putting the id in the arguments, not in a field, lets the platform restore it when it
     * recreates the fragment.
     */
    public static InformationFragment newInstance(String id){
        InformationFragment fragment=new InformationFragment();
        Bundle bundle=new Bundle();
        bundle.putString(ARG_ID,id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance. Without arguments, getArguments()
        // returns null and this call fails.
        categoryId=getArguments().getString(ARG_ID);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_recyclerview_refresh,container,false);
    }

    @Override
    public void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new InformationAdatper(items);
        mRecyclerview.setAdapter(adapter);
        loader=new RefreshController(getContext(),mRecyclerview,mRefreshLayout,adapter);
        loader.setListener(this);
        mRefreshLayout.autoRefresh();
        adapter.setItemClickListener(new ItemClickListener<InformationInfo>() {
            @Override
            public void onItemChildClick(View view, InformationInfo item, int position) {
                CommonWebViewActivity.start(getContext(),item.getUrl(),new HashMap<String, String>());
            }
        });

    }

    private void loadPage(){
        // While the controller reports more pages, the request is sent for page 0. Only when
        // hasMore is false does mCurrentPage go out unchanged.
        if (loader.hasMore) {
            loader.mCurrentPage = 0;
        }
        // The page number comes from loader.mCurrentPage, not from the argument given to
        // onPageRequest.
        api.getInformationList(categoryId, loader.mCurrentPage, new AbstractRequestCallback<ListResponse<InformationInfo>>() {
            @Override
            public void onData(ListResponse<InformationInfo> data, String msg, String code) {
                            // isLast is inverted into the has-more flag, and the new content is
                            // handed over with items so the controller can fill the list.
                            loader.onPageLoaded(loader.mCurrentPage, items,data.getContent(),!data.isLast(),8);
            }

            @Override
            public void onStatus(int code, String message, String errorCode) {
                // Any status callback only stops the loader, and items stay as they were.
                loader.stopLoading();
            }
        });
    }

    /**
     * The requested page number is not used, because loadPage works out the page from the
     * controller itself.
     */
    public void onPageRequest(int page) {
        loadPage();
    }
}
