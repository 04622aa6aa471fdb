/*
 * Builds the home page header from its own inflated layout and fills it from a HomePageInfo. The
 * constructor inflates, binds views with ButterKnife and sets up two grids. One grid holds special
 * items in two columns and the other holds menu buttons in four. The adapters keep the bannerList
 * and specialList instances, so bindData replaces their contents in place and notifies the
 * adapters. The caller places getRootView() into its own layout.
 */
package com.briletec.tax.ui.main;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.listener.ViewHolderBinder;
import com.cyvoto.doctor.common.widget.CustomBannerView;
import com.briletec.model.BannerInfo;
import com.briletec.model.HomePageInfo;
import com.briletec.model.SpecialInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.ui.common.banner.BannerClickHandler;
import com.briletec.tax.ui.information.InformationListActivity;
import com.briletec.tax.ui.main.adpter.BannerBtnAdapter;
import com.briletec.tax.ui.main.adpter.SpecialAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Header Holder
 */

public class MainHeaderViewHolder {
    /**
     * Used for inflating, for starting screens from clicks and for analytics events.
     */
    private Context context;
    private View rootView;
    @BindView(R.id.convenientBanner)
    CustomBannerView bannerView;
    @BindView(R.id.header_main_ly_content)
    LinearLayout mLyContent;
    @BindView(R.id.main_page_btn_recyclerview)
    RecyclerView mRecylerViewBtn;
    @BindView(R.id.header_special_recylerview)
    RecyclerView mRecylerViewSpecial;
    private SpecialAdapter specialAdapter;
    private BannerBtnAdapter bannerBtnAdapter;

    /**
     * Shared with BannerBtnAdapter. Only its contents change, because the adapter keeps this same
     * list instance.
     */
    private List<BannerInfo> bannerList = new ArrayList<>();
    /**
     * Shared with SpecialAdapter in the same way: cleared and refilled, never replaced.
     */
    private List<SpecialInfo> specialList = new ArrayList<>();

    private ViewHolderBinder listener;

    public MainHeaderViewHolder(Context context, ViewGroup parent) {
        this.context = context;
        // Inflated with attachToRoot false, so the view is not added to parent; the caller adds
        // getRootView() itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.header_main_page, parent, false);
        ButterKnife.bind(this, rootView);
        initRecyclerViews();
    }

    View getRootView() {
        return rootView;
    }

    public void initRecyclerViews() {
        // Two columns of special items.
        final GridLayoutManager lm = new GridLayoutManager(context, 2);

        mRecylerViewSpecial.setLayoutManager(lm);
        specialAdapter = new SpecialAdapter(specialList);
        mRecylerViewSpecial.setAdapter(specialAdapter);

        specialAdapter.setListener(new ItemClickListener<SpecialInfo>() {
            @Override
            public void onItemChildClick(View view, SpecialInfo data, int position) {
                // A special item opens only for a logged-in user, using its type and state.
                if (ApkInstaller.checkLogin(context)) {
                    ApkInstaller.openSpecial(context, data.getType(), data.getState());
                }
            }
        });

        // Four columns of menu buttons.
        final GridLayoutManager lmBtn = new GridLayoutManager(context, 4);
        mRecylerViewBtn.setLayoutManager(lmBtn);
        bannerBtnAdapter = new BannerBtnAdapter(bannerList);
        mRecylerViewBtn.setAdapter(bannerBtnAdapter);
        bannerBtnAdapter.setListener(new ItemClickListener<BannerInfo>() {
            @Override
            public void onItemChildClick(View view, BannerInfo data, int position) {
                // Menu buttons are BannerInfo items, so they use the same click handling as
                // banners.
                new BannerClickHandler().dispatch(context, data);
            }
        });
    }

    public void setListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    public void bindData(HomePageInfo homeModel) {
        // A null model leaves every view as it was.
        if (homeModel != null) {
            // The banner is hidden first and shown again only when the new model has a non-empty
            // banner list.
            bannerView.setVisibility(View.GONE);
            if (homeModel.getBannerDTOList() != null && !homeModel.getBannerDTOList().isEmpty()) {
                bannerView.setBannerList(homeModel.getBannerDTOList());
                bannerView.setVisibility(View.VISIBLE);
            }
            // When the model's special list is null or empty, the old items stay shown.
            if (homeModel.getSpecialStatusVoList() != null && !homeModel.getSpecialStatusVoList().isEmpty()) {
                specialList.clear();
                specialList.addAll(homeModel.getSpecialStatusVoList());
                specialAdapter.notifyDataSetChanged();
            }
            // Hidden unless the model has at least one menu entry, so an empty menu leaves no
            // blank grid.
            mRecylerViewBtn.setVisibility(View.GONE);
            if (homeModel.getMenuVoList() != null && !homeModel.getMenuVoList().isEmpty()) {
                mRecylerViewBtn.setVisibility(View.VISIBLE);
                // Cleared before adding so items from an earlier bindData call do not pile up.
                bannerList.clear();
                bannerList.addAll(homeModel.getMenuVoList());
                bannerBtnAdapter.notifyDataSetChanged();
            }

        }
    }

    @OnClick(R.id.main_page_tv_more)
    public void onViewClicked() {
        InformationListActivity.start(context);
        MobclickAgent.onEvent(context, CacheKeys.mainInformationMoreKey);
    }
}
