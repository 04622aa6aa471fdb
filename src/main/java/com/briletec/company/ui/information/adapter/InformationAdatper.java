/*
 * Fills item_information rows from InformationInfo items with cover image, title, date plus
 * optional source, and read count, and forwards row clicks to itemClickListener. The constructor
 * hands the list, the holder class and the row layout to GenericEmptyAdapter. convertItem is
 * called with that adapter's holders, casts them to InformationViewHoler and delegates to
 * bindItem.
 */
package com.briletec.company.ui.information.adapter;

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
import com.briletec.company.R;
import com.briletec.model.information.InformationInfo;

import java.util.List;

public class InformationAdatper extends GenericEmptyAdapter {
    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InformationViewHoler) holder, position);
    }
    public InformationAdatper(List<InformationInfo> dataSet) {
        super(dataSet, InformationViewHoler.class, R.layout.item_information);
    }

    protected void bindItem(InformationViewHoler holer, final int position) {
        // A null entry skips binding, so a recycled holder keeps its previous content and click
        // listener.
        final InformationInfo t = (InformationInfo) data.get(position);
        if (t != null) {
            ImageLoader.loadImage(t.getThumbnail(), holer.mImgCover);
            holer.mTvTitle.setText(t.getTitle());
            String sourceName="";
            if (!TextUtils.isEmpty(t.getSourceName())){
            // Added only when a source name exists; an empty name leaves just the date.
            sourceName="  来源: "+t.getSourceName();
            }
            // Formats the createAt millisecond value with the yyyy-MM-dd pattern.
            holer.mTvTime.setText(TimeUtils.millis2String(t.getCreateAt(),"yyyy-MM-dd")+sourceName);
            // Concatenation turns the count into text; an int passed directly would pick the
            // resource-id overload of setText.
            holer.mTvLook.setText(t.getReadCount()+"");
            // Set again on each bind so the listener captures this row's item and position.
            holer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemChildClick(v, t, position);
                    }
                }
            });
        }

    }

    /**
     * The constructor binds the four annotated views with ButterKnife.bind, so they are set for
     * every holder the adapter creates.
     */
    public class InformationViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_infomation_img_cover)
        SimpleDraweeView mImgCover;

        @BindView(R.id.item_information_tv_title)
        TextView mTvTitle;

        @BindView(R.id.item_information_tv_time)
        TextView mTvTime;

        @BindView(R.id.item_information_tv_look)
        TextView    mTvLook;

        public InformationViewHoler(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
