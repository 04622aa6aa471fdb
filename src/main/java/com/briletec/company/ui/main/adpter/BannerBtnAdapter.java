/*
 * Adapter that shows BannerInfo entries as button rows, each with a title and an icon loaded
 * through ImageLoader. Taps on a row go to an optional ItemClickListener. The constructor keeps
 * the given list by reference, so the row count always reads that list's current size. Each
 * holder's views are bound by ButterKnife when the holder is created.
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
import com.briletec.model.BannerInfo;

import java.util.List;

public class BannerBtnAdapter extends RecyclerView.Adapter {
    private ItemClickListener<BannerInfo> listener;
    private List<BannerInfo> items;
    /**
     * The click handler reads this field when a tap happens, so rows that are already bound use a
     * listener that is set or replaced later.
     */
    public void setListener(ItemClickListener<BannerInfo> listener) {
        this.listener = listener;
    }

    public BannerBtnAdapter(List<BannerInfo> items) {
        this.items = items;
    }

    public class BannerBtnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_btn_avatar)
        SimpleDraweeView mImgAvatar;
        @BindView(R.id.item_btn_tv_name)
        TextView mTvName;

        public BannerBtnViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the views are required, so a layout
            // without these ids fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_btn_banner, parent, false);
        return new BannerBtnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BannerInfo bannerInfo = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates BannerBtnViewHolder,
        // whatever the view type.
        BannerBtnViewHolder bannerBtnViewHolder = (BannerBtnViewHolder) holder;
        bannerBtnViewHolder.mTvName.setText(bannerInfo.getTitle());
        ImageLoader.loadImage(bannerInfo.getIcon(), bannerBtnViewHolder.mImgAvatar);
        // A new listener is set on every bind, so a recycled row reports the item and position
        // from its most recent bind.
        bannerBtnViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemChildClick(view, bannerInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
