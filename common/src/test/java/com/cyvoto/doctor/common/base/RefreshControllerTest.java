/*
 * Drives RefreshController with a real RecyclerView whose adapter reads from the shared rows list,
 * and records in requested every page the controller asks for. A refresh or reload should ask for
 * page 0, and onPageLoaded writes each page into rows. The test expects the request for the next
 * page only after layoutList has run and the last row has been laid out, so requests are always
 * checked after a layout. A page shorter than the page size, or a false more-pages flag, must stop
 * further requests.
 */
package com.cyvoto.doctor.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paging: a refresh asks for page 0 and replaces the rows, reaching the last row of a full page
 * asks for the next one and adds its rows, and nothing more is asked once the server says the
 * last page came.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshControllerTest {

    /**
     * Backing list for the adapter; onPageLoaded is handed this same list to fill, so its contents
     * show what the controller wrote.
     */
    private final List<String> rows = new ArrayList<>();
    private final List<Integer> requested = new ArrayList<>();
    /**
     * The value of controller.hasMore at the moment each page request arrives, one entry per
     * request.
     */
    private final List<Boolean> firstPageFlags = new ArrayList<>();
    private RecyclerView list;
    private CustomRefreshLayout refreshLayout;
    private RefreshController controller;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Each row is 20 pixels high, so three rows use only 60 of the 480-pixel list and
                // the last one is in view after one layout.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
        refreshLayout = new CustomRefreshLayout(context);
        controller = new RefreshController(context, list, refreshLayout, adapter);
        controller.setListener(new RefreshController.PageRequestListener() {
            @Override
            public void onPageRequest(int page) {
                requested.add(page);
                firstPageFlags.add(controller.hasMore);
            }
        });
    }

    /**
     * Gives the list a fixed 320 by 480 size and lays it out, which binds the rows in view; tests
     * call it after each page arrives.
     */
    private void layoutList() {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
    }

    @Test
    public void refreshReplacesRowsAndTheLastRowLoadsTheNextPage() {
        rows.add("stale");
        // Starting a refresh from the layout must lead to a request for page 0, with hasMore
        // already true when it arrives.
        refreshLayout.autoRefresh();
        assertEquals(Arrays.asList(0), requested);
        assertTrue(firstPageFlags.get(0));

        // Page 0 arrives with three rows, a more-pages flag of true and a page size of 3; the
        // stale row must be replaced, not kept in front.
        controller.onPageLoaded(0, rows, Arrays.asList("a", "b", "c"), true, 3);
        assertEquals(Arrays.asList("a", "b", "c"), rows);
        layoutList();
        assertEquals(Arrays.asList(0, 1), requested);
        // Right after asking for page 1, hasMore reads false and mCurrentPage reads 1.
        assertFalse(controller.hasMore);
        assertEquals(1, controller.mCurrentPage);

        // Page 1 has one row, fewer than the page size of 3, and is appended after a, b and c.
        controller.onPageLoaded(1, rows, Arrays.asList("d"), true, 3);
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows);
        layoutList();
        // a short page is the last one, whatever the flag says
        assertEquals(Arrays.asList(0, 1), requested);
    }

    @Test
    public void theLastPageAsksForNoMoreAndAFailureEndsTheLoad() {
        refreshLayout.autoRefresh();
        // Here the flag says no more pages, so a full page of three asks for nothing when its last
        // row comes into view.
        controller.onPageLoaded(0, rows, Arrays.asList("a", "b", "c"), false, 3);
        layoutList();
        assertEquals(Arrays.asList(0), requested);

        // stopLoading ends the load as a failure would; a reload after it asks for page 0 again
        // and sets hasMore back to true.
        controller.stopLoading();
        controller.reload();
        assertEquals(Arrays.asList(0, 0), requested);
        assertTrue(controller.hasMore);
    }
}
