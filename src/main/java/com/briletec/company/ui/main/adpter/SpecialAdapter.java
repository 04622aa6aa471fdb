/*
 * Adapter that lists SpecialInfo entries, each row showing an icon, a title and the entry's status
 * text. Row taps go to an optional ItemClickListener, together with the entry and its position.
 * Rows are inflated from item_company_special and bound by ButterKnife in the holder constructor.
 * The list is kept by reference, and getItemCount reads its current size.
 */
package com.briletec.company.ui.main.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.model.SpecialInfo;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter {

    private List<SpecialInfo> items;
    private ItemClickListener<SpecialInfo> listener;
    public SpecialAdapter(List<SpecialInfo> items) {
        this.items = items;
    }

    public void setListener(ItemClickListener<SpecialInfo> listener) {
        this.listener = listener;
    }

    /**
     * The fields are package-private so that SpecialViewHolderUnbinder, in the same package, can
     * assign and clear them.
     */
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_special, parent, false);
        return new SpecialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SpecialViewHolder.
        SpecialViewHolder viewHolder = (SpecialViewHolder) holder;
        final SpecialInfo info = items.get(position);
        // A null entry is skipped: no text, image or listener changes, so a recycled holder keeps
        // whatever its previous bind set.
        if (info != null) {
            ImageLoader.loadImage(info.getIcon(), viewHolder.mImgIcon);
            viewHolder.mTvName.setText(info.getTitle());
            // The second text line is filled from the entry's status.
            viewHolder.mTvDes.setText(info.getStatus());
            // The listener is replaced on each bind, so the tap reports this entry and position,
            // and the listener field is read only when the tap happens.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemChildClick(view, info, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
