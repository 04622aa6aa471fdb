/*
 * Builds the home page header from its own layout: a banner carousel and a four-column grid of
 * menu buttons, where tapping a button opens that entry through BannerRouter. bindData hides each
 * section first and shows it again only when the HomePageInfo gives a non-empty list; menu entries
 * are copied into the list the grid adapter holds. The more link opens the information list and
 * records an analytics event.
 */
package com.briletec.company.ui.main;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.listener.ViewHolderBinder;
import com.cyvoto.doctor.common.widget.CustomBannerView;
import com.briletec.company.R;
import com.briletec.company.ui.common.router.BannerRouter;
import com.briletec.company.util.PrefKeys;
import com.briletec.company.ui.information.InformationListActivity;
import com.briletec.company.ui.main.adpter.BannerBtnAdapter;
import com.briletec.model.BannerInfo;
import com.briletec.model.HomePageInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainHeaderViewHolder {
    private View rootView;
    private Context context;

    @BindView(R.id.convenientBanner) CustomBannerView bannerView;
    @BindView(R.id.main_page_btn_recyclerview) RecyclerView mRecylerViewBtn;

    private BannerBtnAdapter btnAdapter;
    private List<BannerInfo> btnItems = new ArrayList<>();
    private ViewHolderBinder listener;

    public MainHeaderViewHolder(Context context, ViewGroup viewGroup) {
        this.context = context;
        // attachToRoot is false, so the parent only supplies layout params and the caller must
        // place rootView itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.header_main_page, viewGroup, false);
        // Binding must come before initRecycler, which uses the bound recycler view.
        ButterKnife.bind(this, rootView);
        initRecycler();
    }

    View getRootView() {
        return rootView;
    }

    public void initRecycler() {
        mRecylerViewBtn.setLayoutManager(new GridLayoutManager(context, 4));

        btnAdapter = new BannerBtnAdapter(btnItems);
        mRecylerViewBtn.setAdapter(btnAdapter);

        btnAdapter.setListener(new ItemClickListener<BannerInfo>() {
            @Override
            public void onItemChildClick(View view, BannerInfo entry, int index) {
                BannerRouter router = new BannerRouter();
                router.open(context, entry);
            }
        });
    }

    public void setListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    /**
     * A null info changes nothing. An empty menu list hides the grid but leaves the previous
     * btnItems in place.
     */
    public void bindData(HomePageInfo info) {
        if (info != null) {
            //banner
            bannerView.setVisibility(View.GONE);
            if (info.getBannerDTOList() != null && !info.getBannerDTOList().isEmpty()) {
                bannerView.setBannerList(info.getBannerDTOList());
                bannerView.setVisibility(View.VISIBLE);
            }

            //4个按钮
            mRecylerViewBtn.setVisibility(View.GONE);
            if (info.getMenuVoList() != null && !info.getMenuVoList().isEmpty()) {
                mRecylerViewBtn.setVisibility(View.VISIBLE);
                // btnItems is the same list given to the adapter, so it is refilled in place and
                // then announced with notifyDataSetChanged.
                btnItems.clear();
                btnItems.addAll(info.getMenuVoList());
                btnAdapter.notifyDataSetChanged();
            }

        }
    }

    @OnClick(R.id.main_page_tv_more)
    public void onViewClicked() {
        InformationListActivity.start(context);
        MobclickAgent.onEvent(context, PrefKeys.MAIN_INFORMATION_MORE_KEY);
    }
}
