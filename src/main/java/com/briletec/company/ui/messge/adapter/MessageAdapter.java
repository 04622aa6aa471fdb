/*
 * Shows a list of BannerInfo entries as message rows with an icon, title and content, and reports
 * a tap on a row to the item click listener inherited from GenericEmptyAdapter. Rows are built
 * through the holder class and layout passed to the parent constructor, and each row is filled by
 * convertItem, which hands off to bindMessage.
 */
package com.briletec.company.ui.messge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.model.BannerInfo;

import java.util.List;

public class MessageAdapter extends GenericEmptyAdapter {
    public MessageAdapter(List<BannerInfo> list) {
        // The holder class and the row layout go to the parent together, so each row view it
        // inflates is wrapped in a MessgeViewHolder.
        super(list, MessgeViewHolder.class, R.layout.item_message);
    }

    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because the parent was given MessgeViewHolder as the holder class.
        bindMessage((MessgeViewHolder) holder, position);
    }

    protected void bindMessage(MessgeViewHolder holder, final int position) {
        // A null entry in the list is skipped, so its row keeps whatever a recycled holder last
        // showed and gets no new click listener.
        final BannerInfo item = (BannerInfo) data.get(position);
        if (item != null) {
            ImageLoader.loadImage(item.getIcon(), holder.mImgAvatar);
            holder.mTvTitle.setText(item.getTitle());
            holder.mTvContent.setText(item.getContent());
            // The listener captures this item and position when the row is bound, so a tap reports
            // the values from that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemChildClick(v, item, position);
                    }
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills the three views through the binder for this class, and it fails if
     * any of their ids is missing from the row layout.
     */
    public class MessgeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_img_avatar)
        SimpleDraweeView mImgAvatar;
        @BindView(R.id.item_message_tv_title)
        TextView mTvTitle;
        @BindView(R.id.item_message_tv_content)
        TextView mTvContent;

        public MessgeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
