/*
 * Checks how GenericEmptyAdapter maps adapter positions to rows. Each test builds an adapter over
 * a fixed list whose convertItem only records the position it was asked to bind, then compares
 * item counts, view types and those recorded positions. An empty view adds one row in front, so
 * data rows reach convertItem one lower than their adapter position. An empty list in MODE_AUTO
 * yields a single TYPE_EMPTY row.
 */
package com.cyvoto.doctor.common.base;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of the list adapter: data alone, data under a header view, or the single empty row.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericEmptyAdapterTest {

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    /**
     * Positions convertItem received, in call order; the header test expects exactly one entry
     * here.
     */
    private final List<Integer> bound = new ArrayList<>();

    private GenericEmptyAdapter<String, Holder> adapter(List<String> data) {
        return new GenericEmptyAdapter<String, Holder>(data, Holder.class, android.R.layout.simple_list_item_1) {
            @Override
            protected void convertItem(Holder holder, int position) {
                bound.add(position);
            }
        };
    }

    @Test
    public void aHeaderTakesPositionZeroAndShiftsTheData() {
        GenericEmptyAdapter<String, Holder> adapter = adapter(Arrays.asList("a", "b", "c"));
        assertEquals(3, adapter.getItemCount());
        // Setting an empty view on three rows raises the count from 3 to 4 and gives position 0
        // the MODE_HEADER type.
        adapter.setEmptyView(new TextView(RuntimeEnvironment.getApplication()));
        assertEquals(4, adapter.getItemCount());
        assertEquals(GenericEmptyAdapter.MODE_HEADER, adapter.getItemViewType(0));
        assertEquals(GenericEmptyAdapter.TYPE_BLANK, adapter.getItemViewType(3));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Adapter position 3 is the last row behind the header, so convertItem must see the data
        // index 3 - 1 = 2.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, GenericEmptyAdapter.TYPE_BLANK), 3);
        assertEquals(Arrays.asList(2), bound);
    }

    @Test
    public void autoModeShowsOneEmptyRow() {
        GenericEmptyAdapter<String, Holder> adapter = adapter(new ArrayList<String>());
        // With no data and no mode set, the adapter reports no rows at all.
        assertEquals(0, adapter.getItemCount());
        adapter.setMode(GenericEmptyAdapter.MODE_AUTO);
        assertEquals(1, adapter.getItemCount());
        assertEquals(GenericEmptyAdapter.TYPE_EMPTY, adapter.getItemViewType(0));
    }
}
