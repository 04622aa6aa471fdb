/*
 * Shows a list of companies, each row with a logo, a name, an address and a select icon. The one
 * row whose position equals selectedPosition shows the "on" icon. onCreateViewHolder inflates a
 * row and lets CompanyViewHolder bind its views. onBindViewHolder fills the row from the
 * CompanyInfo at that index and attaches a click handler. A tap records the row as selected and
 * reports it to the ItemClickListener. The list passed to the constructor is read directly on
 * every bind and count, so changes to it show after the adapter is notified.
 */
package com.briletec.tax.ui.login.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.model.CompanyInfo;
import com.briletec.tax.R;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter{
    /**
     * Read by index in onBindViewHolder and by size in getItemCount; it must not be null when the
     * RecyclerView asks for items.
     */
    private List<CompanyInfo> companyList;
    private ItemClickListener<CompanyInfo> listener;
    /**
     * Adapter position of the selected row; -1 means no row shows the "on" icon.
     */
    private int selectedPosition=-1;
    public CompanyAdapter(List<CompanyInfo> companyList) {
        this.companyList = companyList;
    }
    /**
     * Only stores the index; rows show the new icon when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    public void setOnItemClickListener(ItemClickListener<CompanyInfo> listener) {

        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_company, parent, false);
        CompanyViewHolder myViewHolder = new CompanyViewHolder(view);
        return myViewHolder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The position passed in indexes this list directly, so the list must not shrink without
        // notifying the adapter.
        final CompanyInfo info = companyList.get(position);
        CompanyViewHolder holder = (CompanyViewHolder) viewHolder;
        if (info != null) {
            ImageLoader.loadImage(info.getLogo(), holder.mImgAvatar);
            holder.mTvName.setText(info.getName());
            holder.mTvAddress.setText(info.getAddress());
            // Reset to "off" first because a recycled holder may still show the "on" icon from
            // another row.
            holder.mImgOff.setImageResource(R.mipmap.icon_select_off);
            if (selectedPosition == position) {
                holder.mImgOff.setImageResource(R.mipmap.icon_select_on);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The selection only changes when a listener is set. Other rows are not
                        // redrawn here, so they pick up the change on their next bind. The
                        // position is the one captured at bind time.
                        selectedPosition = position;
                        listener.onItemChildClick(v, info, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    /**
     * Its four view fields are filled by ButterKnife in the constructor and read in
     * onBindViewHolder.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_img_avatar)
        SimpleDraweeView mImgAvatar;
        @BindView(R.id.item_company_tv_name)
        TextView mTvName;
        @BindView(R.id.item_company_tv_address)
        TextView mTvAddress;
        @BindView(R.id.item_company_img_off)
        ImageView mImgOff;

        public CompanyViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder touches the fields, or they are still null.
            ButterKnife.bind(this, view);
        }
    }
}
