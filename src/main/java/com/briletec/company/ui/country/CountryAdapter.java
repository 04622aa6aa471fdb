/*
 * Shows a list of plain strings as item_country rows and reports a tapped row's string and
 * position to the listener. CountrySelectActivity passes in its own items list and refills it in
 * place, so the adapter always reads the current contents.
 */
package com.briletec.company.ui.country;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.company.R;

import java.util.List;

/**
 * 通用数据选择消息adapter
 */

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener<String> listener;

    /**
     * The raw ItemClickListener type accepts an untyped listener; its data argument is the row's
     * String.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
    private List<String> items;
    public CountryAdapter(List<String> items) {
        this.items=items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CityViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityViewHolder viewHolder = (CityViewHolder) holder;
        final String item= items.get(position);
        viewHolder.mTvName.setText(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while no listener is set.
                if(listener!=null) {
                    listener.onItemChildClick(v,item,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_tv_name)
        TextView mTvName;

        public CityViewHolder(View itemView) {
            super(itemView);
            // Fills mTvName from city_tv_name through the binder for this holder class.
            ButterKnife.bind(this, itemView);
        }
    }
}
