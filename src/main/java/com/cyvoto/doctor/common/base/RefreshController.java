package com.cyvoto.doctor.common.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pages a list: a pull (or reload) asks for page 0, scrolling to the last row asks for the next
 * page while the last result said there are more.
 */
public class RefreshController {

    public RecyclerView.Adapter adapter;
    /**
     * True while the page asked for is the first one of a refresh, false while a further page is
     * loading; callers read it to reset their page and to refresh what only the first page brings.
     */
    public boolean hasMore = true;
    /** The page asked for last. */
    public int mCurrentPage;

    private final CustomRefreshLayout refreshLayout;
    private PageRequestListener listener;
    private boolean loading;
    private boolean canLoadMore;

    public RefreshController(Context context, RecyclerView recyclerView, CustomRefreshLayout refreshLayout,
                             RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        // The adapter is set only when it differs, so an already attached one is not reset.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                hasMore = true;
                request(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only a LinearLayoutManager, or a subclass of it, triggers paging. A request
                // fires once the last row is visible, and loading blocks repeats while scrolling
                // continues.
                if (manager instanceof LinearLayoutManager && canLoadMore && !loading
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    hasMore = false;
                    request(mCurrentPage + 1);
                }
            }
        });
    }

    public void setListener(PageRequestListener listener) {
        this.listener = listener;
    }

    private void request(int page) {
        mCurrentPage = page;
        // loading stays true until onPageLoaded or stopLoading runs; until then no further page is
        // asked for.
        loading = true;
        if (listener != null) {
            listener.onPageRequest(page);
        }
    }

    /**
     * Puts a loaded page into target: page 0 replaces what it held, a later page is added after it.
     * A further page is offered only when more is true and the page came back full.
     */
    public void onPageLoaded(int page, List target, List newItems, boolean more, int pageSize) {
        if (page == 0) {
            target.clear();
        }
        if (newItems != null) {
            target.addAll(newItems);
        }
        // With pageSize 20, a page of 20 and more true allows the next page; a page of 12 ends
        // paging. canLoadMore starts false, so no further page is asked for before a first page is
        // loaded.
        canLoadMore = more && newItems != null && newItems.size() >= pageSize;
        stopLoading();
        adapter.notifyDataSetChanged();
    }

    /** Ends the loading state, for a failed request too. */
    public void stopLoading() {
        loading = false;
        // Also ends the pull animation for a further page, where it is not running.
        refreshLayout.refreshComplete();
    }

    /** Loads page 0 again. */
    public void reload() {
        hasMore = true;
        request(0);
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Asked for the rows of one page.
     */
    public interface PageRequestListener {
        void onPageRequest(int page);
    }
}
