/*
 * Shows a list of InformationInfo items in a RecyclerView, with one row layout per item. The base
 * adapter supplies the data list, the row layout, the holder class and the item click listener. It
 * passes each holder to convertItem, which fills in the cover image, title, date with source, and
 * read count. It also wires a row click back to the listener.
 */
package com.briletec.tax.ui.information.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.model.information.InformationInfo;
import com.briletec.tax.R;

import java.util.List;

public class InformationAdatper extends GenericEmptyAdapter {


    public InformationAdatper(List<InformationInfo> dataList) {
        // The holder class and layout id go to the base adapter, which builds the
        // InformationViewHoler rows from them.
        super(dataList, InformationViewHoler.class, R.layout.item_information);
    }


    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((InformationViewHoler) holder, position);
    }

    protected void bindViewHolder(InformationViewHoler holder, final int position) {
        // Reads from the base class's data list, so the cast depends on that list holding
        // InformationInfo objects.
        final InformationInfo data = (InformationInfo) this.data.get(position);
        // A null entry leaves the row showing whatever an earlier bind put there.
        if (data == null) return;
        ImageLoader.loadImage(data.getThumbnail(), holder.mImgCover);
        holder.mTvTitle.setText(data.getTitle());
        // The source suffix is added only when a source name exists, so rows without one show just
        // the date.
        String s = TextUtils.isEmpty(data.getSourceName()) ? "" : "  来源: " + data.getSourceName();
        // getCreateAt is treated as epoch milliseconds and shown as year-month-day only.
        holder.mTvTime.setText(TimeUtils.millis2String(data.getCreateAt(), "yyyy-MM-dd") + s);
        holder.mTvLook.setText(data.getReadCount()+"");
        // The listener is set again on every bind, so it captures this bind's data and position. A
        // reused row therefore never reports an older item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(v, data, position);
                }
            }
        });
    }


    public class InformationViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_infomation_img_cover)
        SimpleDraweeView mImgCover;
        @BindView(R.id.item_information_tv_title)
        TextView mTvTitle;
        @BindView(R.id.item_information_tv_time)
        TextView mTvTime;
        @BindView(R.id.item_information_tv_look)
        TextView mTvLook;

        public InformationViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
