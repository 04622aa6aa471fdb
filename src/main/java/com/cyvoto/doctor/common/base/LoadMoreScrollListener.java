/*
 * Scroll listener that calls onLoadMore when scrolling comes to rest with the last item visible.
 * It then stays silent until the item count changes or onLoadFinish is called. Linear managers,
 * including grids, and staggered-grid managers are handled.
 */
package com.cyvoto.doctor.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.utils.LogUtils;

/**
 * 加载更多的lsiener 用于recyclerView的加载更多
 */

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private int lastFirstVisible;

    /**
     * Despite its name, firstVisible holds the layout manager's total item count, which is
     * compared with lastFirstVisible, the count seen on the previous event.
     */
    private int firstVisible;
    private int lastVisible;
    private LinearLayoutManager linearManager;
    private StaggeredGridLayoutManager staggeredManager;
    /**
     * Starts true, but the first event with a non-zero item count clears it because
     * lastFirstVisible starts at 0.
     */
    private boolean loading = true;
    private int[] lastPositions;

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        //1.确定是什么layoutManager
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            linearManager = (LinearLayoutManager) view.getLayoutManager();
        } else if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            staggeredManager = (StaggeredGridLayoutManager) view.getLayoutManager();
            // Collects one position per span; the largest value is used below.
            lastPositions = staggeredManager.findLastVisibleItemPositions((int[]) null);
        }
        //2.获取当前可见item最后itemPosition
        int visibleItemCount = view.getChildCount();
        if (linearManager != null) {
            firstVisible = linearManager.getItemCount();
            lastVisible = linearManager.findLastVisibleItemPosition();
        } else if (staggeredManager != null) {
            firstVisible = staggeredManager.getItemCount();
            lastVisible = lastPositions[0];
            for (int position : lastPositions) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // Any change in item count, up after a page is appended or down after a reset, re-arms
        // loading.
        if (firstVisible > lastFirstVisible) {
            loading = false;
            lastFirstVisible = firstVisible;
        }else if(firstVisible < lastFirstVisible){
            lastFirstVisible = firstVisible;
            loading = false;
        }

        // Example: with 20 items, loading fires when the last visible position is 19, the view has
        // children and scrolling is idle. The loading flag then blocks repeats.
        if (!loading && visibleItemCount > 0 && firstVisible - 1 == lastVisible && view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            loading = true;
            LogUtils.d("xxxxx1", "loadMore(): ");
            onLoadMore();
        }
    }

    /**
     * 调用此处表示加载结束
     */
    public void onLoadFinish(){
        loading = false;
        LogUtils.d("xxxxx1", "loadFinish");

    }

    public abstract void onLoadMore();
}
