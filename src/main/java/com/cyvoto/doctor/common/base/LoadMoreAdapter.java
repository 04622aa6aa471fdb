/*
 * Wraps another adapter and, while hasMore is true, appends one footer row whose view type is the
 * current footerState; the footer shows loading, error or no-more text. A LoadMoreScrollListener
 * registered on attach asks the LoadMoreListener for the next page when the list is scrolled to
 * its end. The caller reports the outcome through the show, update and hide methods. Each of these
 * resets the scroll listener so a later scroll can trigger again, and refreshes the footer row.
 * Rows before the footer keep their positions in the inner adapter.
 */
package com.cyvoto.doctor.common.base;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;

import java.util.List;

/**
 * 加载更多的adapter
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must not equal any view type the inner adapter returns, because
     * onCreateViewHolder checks them first.
     */
    public static final int STATE_ERROR = Integer.MAX_VALUE - 1;
    public static final int STATE_NO_MORE = Integer.MAX_VALUE - 2;
    public static final int STATE_LOADING = Integer.MAX_VALUE - 3;
    public static final int STATE_HIDDEN = Integer.MAX_VALUE - 4;
    private View refreshView;
    private View errorView;
    private View noMoreView;

    private Context context;
    private RecyclerView.Adapter innerAdapter;
    /**
     * With hasMore also true, a new adapter already shows the loading footer.
     */
    private int footerState = STATE_LOADING;
    private boolean footerLoading = false;
    private boolean hasMore = true;//为false时隐藏Item Footer
    private LoadMoreScrollListener scrollListener;//处理加载更多的Listener

    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter) {
        this.context = context;
        this.innerAdapter = adapter;
        this.scrollListener = new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // A page is requested only when a listener is set, hasMore is true and the footer
                // is not in the no-more state.
                if (listener != null) {
                    if (hasMore && footerState != STATE_NO_MORE) {
                        listener.onLoadMore();
                    }
                }
            }
        };
    }

    /**
     * Changing footerState changes the last row's view type, so notifyItemChanged makes
     * RecyclerView create a holder of the new footer type. onLoadFinish clears the scroll
     * listener's loading flag.
     */
    public void showLoading() {
        footerState = STATE_LOADING;
        footerLoading = false;
        hasMore = true;
        scrollListener.onLoadFinish();
        // The footer is the last row.
        notifyItemChanged(getItemCount() - 1);
    }

    public void showError() {
        footerState = STATE_ERROR;
        footerLoading = true;
        hasMore = true;
        scrollListener.onLoadFinish();
        notifyItemChanged(getItemCount() - 1);
    }

    public void showNoMore() {
        footerState = STATE_NO_MORE;
        footerLoading = false;
        hasMore = true;
        scrollListener.onLoadFinish();
        notifyItemChanged(getItemCount() - 1);
    }

    public void hideFooter() {
        footerState = STATE_HIDDEN;
        // hasMore false removes the footer row from getItemCount; it stood at the new count.
        hasMore = false;
        scrollListener.onLoadFinish();
        notifyItemRemoved(getItemCount());
    }

    public void updateFooter(boolean hasMore) {
        if (hasMore) {
            showLoading();
        } else {
            showNoMore();
        }
    }

    private RecyclerView.ViewHolder createLoadingView() {
        // Each footer view is built once and reused by every later holder of its type.
        if (refreshView == null) {
            refreshView = new TextView(context);
            refreshView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            refreshView.setPadding(20, 20, 20, 20);
            ((TextView) refreshView).setText(context.getString(R.string.ref_ing));
            ((TextView) refreshView).setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black,null));
            ((TextView) refreshView).setGravity(Gravity.CENTER);
        }
        return new RecyclerView.ViewHolder(refreshView) {
        };
    }

    private RecyclerView.ViewHolder createErrorView() {
        if (errorView == null) {
            errorView = new TextView(context);
            errorView.setPadding(20, 20, 20, 20);
            errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) errorView).setText("加载失败，请重试");
            ((TextView) errorView).setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black,null));
            ((TextView) errorView).setGravity(Gravity.CENTER);
        }
        return new RecyclerView.ViewHolder(errorView) {
        };
    }

    private RecyclerView.ViewHolder createNoMoreView() {
        if (noMoreView == null) {
            noMoreView = new TextView(context);
            noMoreView.setPadding(20, 20, 20, 20);
            noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) noMoreView).setText(context.getString(R.string.ref_no_more));
            ((TextView) noMoreView).setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.common_font_gray,null));
            ((TextView) noMoreView).setGravity(Gravity.CENTER);
        }
        return new RecyclerView.ViewHolder(noMoreView) {
        };
    }


    @Override
    public int getItemViewType(int position) {
        // Example: an inner adapter with 10 rows and hasMore true gives 11 rows. Position 10 has
        // type footerState, and positions 0 to 9 keep the inner adapter's types.
        return position == getItemCount() - 1 && hasMore ? footerState : innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == STATE_NO_MORE ?
                createNoMoreView()
                : viewType == STATE_LOADING ?
                createLoadingView()
                : viewType == STATE_ERROR ?
                createErrorView()
                : innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, the base implementation forwards to the two-argument method, where
        // footer rows are filtered out. With payloads, the call goes straight to the inner
        // adapter.
        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            innerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind. Inner rows need no position shift because the footer
        // is always last.
        if (holder.getItemViewType() != STATE_ERROR && !isFooterType(holder.getItemViewType())) {
            innerAdapter.onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public int getItemCount() {
        int count = innerAdapter.getItemCount();
        return (hasMore ? count + 1 : count);
    }


    public boolean isFooterType(int viewType) {
        return viewType == STATE_HIDDEN || viewType == STATE_ERROR || viewType == STATE_NO_MORE || viewType == STATE_LOADING;
    }


    /**
     * Returns this so the call can be chained. The listener is read at scroll time, so it may be
     * set after attaching.
     */
    public LoadMoreAdapter setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
        return this;
    }


    private LoadMoreListener listener;

    public interface LoadMoreListener {


        void onLoadMore();

        void onRetry();
    }

}
