/*
 * Binds a list of AddressCityInfo to item_country rows, colouring the row whose id equals
 * selectedId and reporting taps to an optional ItemClickListener. The adapter keeps the caller's
 * list rather than a copy. The caller must therefore notify it after changing the list or the
 * selection.
 */
package com.briletec.company.ui.city.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briletec.model.city.AddressCityInfo;
import com.briletec.company.R;
import com.cyvoto.doctor.common.listener.ItemClickListener;

import java.util.List;

/**
 * The cities of one level; the selected one is drawn in the accent colour.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly.
     */
    private final List<AddressCityInfo> cities;
    private String selectedId;
    private ItemClickListener<AddressCityInfo> itemClickListener;

    public CityAdapter(List<AddressCityInfo> cities) {
        this.cities = cities;
    }

    /**
     * No refresh is triggered here; the new colour shows only when rows are bound again.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setOnItemClickListener(ItemClickListener<AddressCityInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, final int position) {
        final AddressCityInfo city = cities.get(position);
        holder.name.setText(city.getName());
        // A city with a null id is never highlighted, and a null selectedId matches nothing, so
        // all rows stay dark until an id is set.
        holder.name.setTextColor(holder.name.getResources().getColor(
                city.getId() != null && city.getId().equals(selectedId) ? R.color.common_font_blue : R.color.common_font_dark_black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(v, city, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.city_tv_name);
        }
    }
}
