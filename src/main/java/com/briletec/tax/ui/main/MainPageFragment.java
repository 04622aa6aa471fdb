/*
 * Home screen fragment: a refreshable list of information articles under a header that shows a
 * banner carousel and home page data. initView builds the header and adapter, applies the last
 * cached home page and starts a refresh. The RefreshController then calls onPageRequest, which
 * fetches a page through BusinessApi. A result updates the header, banners and cache only while
 * the controller still reports more pages. Login and MainRefreshEvent events, received through
 * EventBus between onActivityCreated and onDestroy, reset the page to 0 and reload.
 */
package com.briletec.tax.ui.main;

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
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.doctor.common.widget.banner.listener.OnBannerClickListener;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.model.BannerInfo;
import com.briletec.model.HomePageInfo;
import com.briletec.model.information.InformationInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.data.FamilyInfoCache;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.common.banner.BannerClickHandler;
import com.briletec.tax.ui.information.adapter.InformationAdatper;
import com.briletec.tax.ui.login.LoginSuccessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageFragment extends BaseFragment implements RefreshController.PageRequestListener,OnBannerClickListener {

    @BindView(R.id.main_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    private BusinessApi homeApi;

    private InformationAdatper infoAdapter;
    /**
     * Shared with infoAdapter and passed to the controller with each loaded page, so the list
     * shows whatever this holds.
     */
    private List<InformationInfo> informationList = new ArrayList<>();
    private RefreshController pageLoader;
    private MainHeaderViewHolder headerViewHolder;
    /**
     * Banner items in carousel order; onBannerClick uses the clicked position as an index into
     * this list.
     */
    private List<BannerInfo> bannerList=new ArrayList<>();

    public static MainPageFragment newInstance() {
        return new MainPageFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return wrapContentView(container, R.layout.fragment_main_page);
    }

    @Override
    public void initView() {
        homeApi=new BusinessApi();

        ViewUtils.setLeftDrawable(getToolbar().getMainTitle(),getContext(),R.mipmap.logo_s);
        showToolbar();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        headerViewHolder = new MainHeaderViewHolder(getContext(), mRecyclerview);
        headerViewHolder.bannerView.setImageLoader(new BannerImageLoader());
        // 5000 ms between automatic banner page changes.
        headerViewHolder.bannerView.setDelayTime(5000);
        headerViewHolder.bannerView.setOnBannerClickListener(this);
        // Posted so that it runs after layout, when the width is known; a width of 0 leaves the
        // height unchanged. The height keeps a 375:130 ratio, e.g. a width of 750 px gives
        // 750*130/375 = 260 px.
        headerViewHolder.bannerView.post(new Runnable() {
            @Override
            public void run() {
                if (headerViewHolder.bannerView.getWidth()!=0){
                    ViewUtils.setHeight(headerViewHolder.bannerView,headerViewHolder.bannerView.getWidth()*130/375);
                }

            }
        });
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setHorizontalMoveView(headerViewHolder.bannerView);


        infoAdapter = new InformationAdatper(informationList);
        infoAdapter.setEmptyView(headerViewHolder.getRootView());
        mRecyclerview.setAdapter(infoAdapter);
        pageLoader = new RefreshController(getContext(), mRecyclerview, mRefreshLayout, infoAdapter);
        pageLoader.setListener(this);
        mRefreshLayout.startRefresh();

        // The last successful home page, stored in loadHomePage under the class's simple name;
        // null when nothing is cached yet.
        HomePageInfo homePageInfo=(HomePageInfo)FamilyInfoCache.getInstance().getCached(MainPageFragment.class.getSimpleName());
        if (homePageInfo!=null){
            headerViewHolder.bindData(homePageInfo);
            // Each part is checked separately, because a cached page may lack the banners or the
            // article content.
            if (homePageInfo.getBannerDTOList()!=null){
                bannerList.addAll(homePageInfo.getBannerDTOList());
            }
            if (homePageInfo.getInformation()!=null&&homePageInfo.getInformation().getContent()!=null){
                informationList.addAll(homePageInfo.getInformation().getContent());
            }
        }
        infoAdapter.setItemClickListener(new ItemClickListener<InformationInfo>() {
            @Override
            public void onItemChildClick(View view, InformationInfo data, int position) {
                // Records the click under the information key, then opens the article URL in a web
                // view with an empty parameter map.
                trackEvent(CacheKeys.mainInformationKey);
                CommonWebViewActivity.start(getContext(),data.getUrl(),new HashMap<String, String>());
            }
        });
    }

    @Override
    public void onBannerClick(int position) {
        trackEvent(CacheKeys.mainBannerKey);
        // Position indexes bannerList, which is filled from the cache and when first-page data
        // arrives.
        new BannerClickHandler().dispatch(getContext(),bannerList.get(position));
    }

    /**
     * Requests the home index for pageLoader.mCurrentPage. When hasMore is set, the page is first
     * forced back to 0.
     */
    private void loadHomePage() {
        //信息资讯，banner
        if (pageLoader.hasMore){
            pageLoader.mCurrentPage=0;
        }
        homeApi.getHomeIndex(pageLoader.mCurrentPage,new AbstractRequestCallback<HomePageInfo>() {
            @Override
            public void onData(HomePageInfo data, String code, String msg) {
                // The more-pages flag is the inverse of the response's isLast. onPageLoaded runs
                // before the check below, so that check sees the value set from this response.
                pageLoader.onPageLoaded(pageLoader.mCurrentPage, informationList, data.getInformation().getContent()
                        ,!data.getInformation().isLast(),3);
                if (pageLoader.hasMore){//第一页
                    headerViewHolder.bindData(data);
                    // Clearing before adding keeps banner indexes aligned with the carousel pages
                    // built from the new data.
                    bannerList.clear();
                    bannerList.addAll(data.getBannerDTOList());
                    // Saved under the same key that initView reads, so the next launch starts from
                    // this data.
                    FamilyInfoCache.getInstance().putCached(MainPageFragment.class.getSimpleName(),data);
                }

            }

            @Override
            public void onStatus(int status, String code, String errorMsg) {
                // On failure the error is shown and the controller's loading state is ended, so
                // the refresh indicator does not hang.
                showToast(errorMsg);
                pageLoader.stopLoading();
            }
        });
    }

    @Override
    public void onPageRequest(int page) {
        loadHomePage();
    }

    @Subscribe
    public void onLoginEvent(LoginSuccessEvent event) {
        // The reset to page 0 makes a login reload the list from the top.
        pageLoader.mCurrentPage=0;
        loadHomePage();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both subscribers receive events only
        // within that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. onLoginEvent uses the default mode, which runs
     * on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainRefreshEvent(MainRefreshEvent event) {
        pageLoader.mCurrentPage=0;
        loadHomePage();
    }
}
