/*
 * Shows SpecialInfo entries as RecyclerView rows built from item_special, each with an icon, a
 * title and a status line. onCreateViewHolder inflates the layout into a SpecialViewHolder bound
 * by ButterKnife. onBindViewHolder fills the holder from the entry at that position. It also
 * passes row clicks to the listener given to setListener, if one is set.
 */
package com.briletec.tax.ui.main.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.model.SpecialInfo;
import com.briletec.tax.R;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; getItemCount counts null entries as rows too.
     */
    private List<SpecialInfo> items;
    private ItemClickListener<SpecialInfo> listener;


    public SpecialAdapter(List<SpecialInfo> items) {
        this.items = items;
    }

    public void setListener(ItemClickListener<SpecialInfo> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special, parent, false);
        return new SpecialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
        final SpecialInfo item = items.get(position);
        // A null entry leaves the recycled holder as it was, so it keeps the text, icon and click
        // handler from whatever item it last showed.
        if (item != null) {

            ImageLoader.loadImage(item.getIcon(), specialViewHolder.mImgIcon);
            specialViewHolder.mTvName.setText(item.getTitle());

            // The second text line shows the item's status.
            specialViewHolder.mTvDes.setText(item.getStatus());

            // The listener field is checked when the row is clicked, so it may be set or replaced
            // after binding.
            specialViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemChildClick(view, item, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.special_tv_name)
        TextView mTvName;
        @BindView(R.id.special_tv_des)
        TextView mTvDes;
        @BindView(R.id.special_img_icon)
        SimpleDraweeView mImgIcon;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
