/*
 * Shows a list of SpecialInfo entries as rows with an icon, a name and two action buttons.
 * convertItem casts each holder and hands it to bindSpecial, which fills the row and wires both
 * buttons. A tap on either button is passed to one ViewHolderBinder listener together with the
 * holder, the item, the position and the tapped view's id. That id is how the listener tells the
 * two buttons apart.
 */
package com.briletec.tax.ui.messge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.listener.ViewHolderBinder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;
import com.briletec.model.SpecialInfo;

import java.util.List;

public class MessageSpecialAdapter extends GenericEmptyAdapter {
    /**
     * Receives taps on both action buttons; while it is null, taps do nothing.
     */
    ViewHolderBinder<MessageSpecialViewHolder, SpecialInfo> listener;

    public void setListener(ViewHolderBinder<MessageSpecialViewHolder, SpecialInfo> listener) {
        this.listener = listener;
    }

    public MessageSpecialAdapter(List<SpecialInfo> list) {
        // The holder class and the row layout go to the parent together, so each row it inflates
        // is wrapped in a MessageSpecialViewHolder.
        super(list, MessageSpecialViewHolder.class, R.layout.item_message_special);
    }

    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        bindSpecial((MessageSpecialViewHolder) holder, position);
    }

    protected void bindSpecial(final MessageSpecialViewHolder holder, final int position) {
        // A null entry is skipped, so its recycled row keeps its old content and listeners.
        final SpecialInfo item = (SpecialInfo) data.get(position);
        if (item != null) {
            ImageLoader.loadImage(item.getIcon(), holder.mImgAvatar);
            holder.mTvName.setText(item.getTitle());
            // Both buttons call the same method, and v.getId() is either
            // message_special_tv_need_not or message_special_tv_perfect.
            holder.mTvNeedNot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBind(holder, item, position, v.getId());
                    }
                }
            });
            holder.mTvPerfect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBind(holder, item, position, v.getId());
                    }
                }
            });
        }
    }

    public class MessageSpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_special_img_avatar)
        SimpleDraweeView mImgAvatar;
        @BindView(R.id.message_special_tv_name)
        TextView mTvName;
        /**
         * The two buttons are public so that a listener outside this package can change them
         * through the holder it is given.
         */
        @BindView(R.id.message_special_tv_need_not)
        public TextView mTvNeedNot;
        @BindView(R.id.message_special_tv_perfect)
        public TextView mTvPerfect;

        public MessageSpecialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
