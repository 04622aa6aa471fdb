/*
 * Builds a pull-to-refresh list inside a given container and runs its paging. A pull resets page
 * and cursor and asks the PageLoadCallback for page 1. A retry from the load-more footer asks for
 * the current page again. The callback reports back through handleLoadResult or handleLoadError,
 * which stop the refresh animation and update the list, footer and empty state. bindCallback must
 * be called before setListener, because the listener only reaches a loader that is already bound.
 */
package com.cyvoto.doctor.common.component.refresh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.base.LoadMoreAdapter;
import com.cyvoto.doctor.common.component.adapter.ListAdapter;
import com.cyvoto.doctor.common.component.adapter2.ComponentAdapter;
import com.cyvoto.doctor.common.component.listener.OnComponentItemListener;
import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class RecyclerRefreshHelper {
    /**
     * Next page to request. It starts at 1, is reset to 1 by a pull, and is advanced by each
     * successful handleLoadResult.
     */
    public int page = 1;
    /**
     * This class only resets cursor, to initialCursor, on a pull. Moving it forward is up to the
     * code using the helper.
     */
    public String cursor;
    /**
     * When true, the next result replaces the list instead of being appended to it.
     */
    public boolean isRefresh = true;
    public String initialCursor = "0";
    public CustomRefreshLayout refreshLayout;
    public LoadMoreAdapter loadMoreAdapter;
    public RecyclerView recyclerView;
    public View emptyView;
    Context context;
    ListAdapter adapter;
    ComponentAdapter loader;
    OnComponentItemListener listener;
    PageLoadCallback pageCallback;

    public RecyclerRefreshHelper(Context context, ViewGroup rootView) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sb_recyclerview_refresh, rootView, true);
        refreshLayout = (CustomRefreshLayout) rootView.findViewById(R.id.sb_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.sb_recyclerview);
        emptyView = rootView.findViewById(R.id.sb_empty_ly);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ListAdapter();
        // The empty view is detached from the inflated layout and handed to the adapter, which
        // shows it as its only row in empty mode.
        ViewUtils.removeFromParent(emptyView);
        adapter.setEmptyView(emptyView);

        // 下拉刷新
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                isRefresh = true;// 下拉刷新重置page
                cursor = initialCursor;
                if (pageCallback != null) {
                    pageCallback.loadPage(page);
                }
            }
        });

        // 加载更多
        loadMoreAdapter = new LoadMoreAdapter(context, adapter);
        loadMoreAdapter.hideFooter();
        recyclerView.setAdapter(loadMoreAdapter);
        loadMoreAdapter.setLoadMoreListener(new LoadMoreAdapter.LoadMoreListener() {

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRetry() {
                // A retry loads the same page again; page 1 replaces the list, later pages add to it.
                isRefresh = page == 1;
                if (pageCallback != null) {
                    pageCallback.loadPage(page);
                }
            }
        });
    }
    
    /**
     * Returns false, leaving the list untouched, when the context is null or a finishing activity.
     */
    public boolean handleLoadResult(Context context, List result, int num, int pageSize) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }

        List items = adapter.getItems();
        // page advances before the list update. After a page-1 load, page is 2, so a later error
        // followed by a retry reloads page 2 by appending.
        page++;
        if (isRefresh) {
            // Clears the adapter's own list in place, so the adapter keeps the same List instance.
            items.clear();
        }
        if (result != null) {
            items.addAll(result);
        }

        // 停顿refresh加载动画
        refreshLayout.refreshComplete();
        // The size check uses the whole list, not this page's result. Example with pageSize 20: 12
        // items hides the footer; after pages of 20 and 5, the 25 items show "no more".
        if (num == 1) {
            loadMoreAdapter.showLoading();
        } else {// 根据数据量判断底部显示
            if (items.size() < pageSize) {
                loadMoreAdapter.hideFooter();
            } else {
                loadMoreAdapter.showNoMore();
            }
        }

        // Recomputed after every load, so an empty refresh switches to the empty view and later
        // data switches back.
        adapter.setEmptyMode(items.isEmpty());
        loadMoreAdapter.notifyDataSetChanged();
        return true;

    }

    /**
     * A null context still shows the toast but changes nothing else. page and isRefresh are left
     * as they were, so the footer's retry reloads the same page.
     */
    public boolean handleLoadError(Context context, String err) {
        if (context == null) {
            if (!TextUtils.isEmpty(err))
                ToastUtil.showToast(err);
            return false;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }
        // 停顿refresh加载动画
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreAdapter != null) {
            loadMoreAdapter.showError();
        }
        if (!TextUtils.isEmpty(err))
            ToastUtil.showToast(err);
        return true;
    }

    public List getItems() {
        return adapter.getItems();
    }

    public void setHeaderView(View header) {
        if (adapter != null)
            adapter.setHeaderView(header);
    }
    
    /**
     * Starts the layout's automatic refresh, which runs the pull handler above and requests page
     * 1.
     */
    public void stopRefresh(){
        if(refreshLayout!=null)
            refreshLayout.autoRefresh();
    }

    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Forwards only to the current loader. If called before bindCallback, the listener is dropped.
     */
    public void setListener(OnComponentItemListener listener) {
        if (loader != null) {
            loader.setListener(listener);
        }
    }
    
    /**
     * Connects the callback's loader to the load-more wrapper and to the list adapter, whose
     * setLoader also reads the item component class. getLoader must return a non-null loader.
     */
    public void bindCallback(PageLoadCallback cb) {
        pageCallback = cb;
        loader = cb.getLoader();
        loader.setAdapter(loadMoreAdapter);
        adapter.setLoader(loader);
        
        if (loader != null) {
            loader.setListener(listener);
        }
    }
}
