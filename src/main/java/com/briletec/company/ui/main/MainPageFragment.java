/*
 * Shows the home tab: a pull-to-refresh list of information items, with the MainHeaderViewHolder
 * header set as the adapter's empty view. RefreshController drives paging through onPageRequest,
 * which fetches a HomePageInfo page. The cached copy of the last accepted response is shown at
 * start, while a new response rebinds the header, replaces the banners and is saved back to the
 * cache. Banner and item taps call trackEvent and then open BannerRouter or a web view, and a
 * login event or a MainPageRefreshEvent triggers a reload.
 */
package com.briletec.company.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.base.BaseFragment;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.doctor.common.widget.banner.listener.OnBannerClickListener;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.company.R;
import com.briletec.company.util.CacheManager;
import com.briletec.company.util.PrefKeys;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.ui.common.router.BannerRouter;
import com.briletec.company.ui.information.adapter.InformationAdatper;
import com.briletec.company.ui.login.LoginSuccessEvent;
import com.briletec.model.BannerInfo;
import com.briletec.model.HomePageInfo;
import com.briletec.model.information.InformationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageFragment extends BaseFragment implements RefreshController.PageRequestListener, OnBannerClickListener {
    @BindView(R.id.refresh_layout) CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.main_recyclerview) RecyclerView mRecyclerview;

    private RefreshController refreshController;
    private InformationAdatper informationAdapter;

    private MainHeaderViewHolder headerHolder;
    /**
     * Shared with the adapter and filled by refreshController.onPageLoaded, so it must only be
     * changed through those paths or with a matching notify.
     */
    private List<InformationInfo> informations = new ArrayList<>();
    /**
     * Kept in the same order as the list given to the banner view, so a banner click position
     * indexes into it.
     */
    private List<BannerInfo> banners = new ArrayList<>();

    public static MainPageFragment newInstance() {
        return new MainPageFragment();
    }

    private BusinessApi infoApi;

    @Override public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return wrapContentView(container, R.layout.fragment_main_page);
    }

    @Override
    public void initView() {
        infoApi = new BusinessApi();
        ViewUtils.setLeftDrawable(getToolbar().getMainTitle(), getContext(), R.mipmap.logo_s);

        showToolbar();
        getToolbar().setTitleBarBackgroundColor(R.color.white);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        headerHolder = new MainHeaderViewHolder(getContext(), mRecyclerview);
        //banner
        headerHolder.bannerView.setImageLoader(new BannerImageLoader());
        headerHolder.bannerView.setDelayTime(5000);
        headerHolder.bannerView.setOnBannerClickListener(this);

        headerHolder.bannerView.post(new Runnable() {
            @Override
            public void run() {
                // Width is 0 before layout. The height is width * 130 / 375 in integer math, so a
                // 375 px width gives 130 and a 1080 px width gives 374.
                if (0 != headerHolder.bannerView.getWidth()) {
                    ViewUtils.setHeight(headerHolder.bannerView, headerHolder.bannerView.getWidth() * 130 / 375);
                }
            }
        });



        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setHorizontalMoveView(headerHolder.bannerView);

        informationAdapter = new InformationAdatper(informations);

        informationAdapter.setEmptyView(headerHolder.getRootView());
        mRecyclerview.setAdapter(informationAdapter);

        // Registering this fragment as the listener routes each page request to loadPage.
        refreshController = new RefreshController(getContext(), mRecyclerview, mRefreshLayout, informationAdapter);
        refreshController.setListener(this);
        //加载数据
        mRefreshLayout.autoRefresh();

        //获取缓存数据
        HomePageInfo homePageInfo = (HomePageInfo) CacheManager.getInstance().loadCache(MainPageFragment.class.getSimpleName());
        // The header, banners and news are restored from cache.
        if (homePageInfo != null) {
            headerHolder.bindData(homePageInfo);
            // The cached object may lack either list, so each one is copied only when present.
            if (homePageInfo.getBannerDTOList() != null) {
                banners.addAll(homePageInfo.getBannerDTOList());
            }
            if (homePageInfo.getInformation() != null && homePageInfo.getInformation().getContent() != null) {
                informations.addAll(homePageInfo.getInformation().getContent());
            }
        }

        informationAdapter.setItemClickListener(new ItemClickListener<InformationInfo>() {
            @Override
            public void onItemChildClick(View view, InformationInfo entry, int index) {
                trackEvent(PrefKeys.MAIN_INFORMATION_KEY);
                CommonWebViewActivity.startWithUrl(getContext(), entry.getUrl(), new HashMap<String, String>());
            }
        });
    }

    /**
     * Assumes position is within banners, which stays aligned with the list last given to
     * bindData.
     */
    @Override public void onBannerClick(int position) {
        trackEvent(PrefKeys.MAIN_BANNER_KEY);
        BannerRouter router = new BannerRouter();
        router.open(getContext(), banners.get(position));
    }

    @Override
    public void onPageRequest(int page) {
        loadPage(page);
    }

    private void loadPage(final int page) {
        infoApi.getHomeIndex(page, new AbstractRequestCallback<HomePageInfo>() {
            @Override
            public void onData(HomePageInfo data, String code, String message) {
                // The second list is this page's items, and hasMore is passed as the negation of
                // isLast.
                refreshController.onPageLoaded(page, informations, data.getInformation().getContent(), !data.getInformation().isLast(), 3);
                //加载完成 更新UI
                if (refreshController.hasMore) {
                    headerHolder.bindData(data);
                    // Cleared first so banners mirrors the newest list instead of growing with
                    // each load.
                    banners.clear();
                    if (data.getBannerDTOList() != null) {
                        banners.addAll(data.getBannerDTOList());
                    }

                    // Uses the same simple-name key that initView reads from, so the next start
                    // shows this response.
                    CacheManager.getInstance().saveCache(MainPageFragment.class.getSimpleName(), data);
                }
            }

            @Override
            public void onStatus(int status, String code, String message) {
                showToast(message);
                // Stopping the loader here keeps the refresh indicator from spinning after a
                // failed request.
                refreshController.stopLoading();
            }
        });
    }


    @Subscribe public void onLoginSuccess(LoginSuccessEvent t) {
        refreshController.reload();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy; both subscribers below need this
        // registration to receive events.
        EventBus.getDefault().register(this);
    }
    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because reload touches the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshEvent(MainPageRefreshEvent e) {
        refreshController.reload();
    }

}
