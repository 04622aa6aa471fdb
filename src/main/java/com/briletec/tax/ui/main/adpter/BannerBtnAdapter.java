/*
 * Shows a list of BannerInfo entries as RecyclerView rows, each with a title and an icon loaded
 * through ImageLoader. onCreateViewHolder inflates item_btn_banner into a BannerBtnViewHolder,
 * whose views ButterKnife binds. onBindViewHolder fills that holder from the list entry at the
 * given position. It also sends row clicks to the listener given to setListener.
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
import com.briletec.model.BannerInfo;
import com.briletec.tax.R;

import java.util.List;

public class BannerBtnAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference as passed in, so the caller's later edits to this list are what the rows
     * show and count.
     */
    private List<BannerInfo> items;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private ItemClickListener<BannerInfo> listener;

    public void setListener(ItemClickListener<BannerInfo> listener) {
        this.listener = listener;
    }

    public BannerBtnAdapter(List<BannerInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_btn_banner, parent, false);
        return new BannerBtnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BannerInfo item = items.get(position);
        BannerBtnViewHolder currentHolder = (BannerBtnViewHolder) holder;
        currentHolder.mTvName.setText(item.getTitle());
        ImageLoader.loadImage(item.getIcon(), currentHolder.mImgAvatar);

        // The listener field is read at click time, so one set after binding still gets clicks,
        // with the item and position captured at this bind.
        currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemChildClick(view, item, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BannerBtnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_btn_avatar)
        SimpleDraweeView mImgAvatar;
        @BindView(R.id.item_btn_tv_name)
        TextView mTvName;

        public BannerBtnViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
