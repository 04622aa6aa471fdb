/*
 * Shows a list of SpecialInfo records, one row each, with the record's name and a status label.
 * The adapter keeps the caller's list by reference, so the caller changes that list and then
 * notifies the adapter, as SpecialUserStateActivity does after its network load. Each holder binds
 * its views through ButterKnife in its constructor. A click on a whole row goes to the optional
 * ItemClickListener with the record and its position.
 */
package com.briletec.company.ui.special.state;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.blankj.utilcode.utils.Utils;
import com.briletec.company.R;
import com.briletec.model.SpecialInfo;

import java.util.List;

public class SpecialStateAdapter extends RecyclerView.Adapter {


    /**
     * Kept by reference, so getItemCount and onBindViewHolder read it directly and it must not be
     * null.
     */
    private List<SpecialInfo> items;
    /**
     * May stay null; row clicks are then ignored.
     */
    private ItemClickListener<SpecialInfo> listener;

    public void setListener(ItemClickListener<SpecialInfo> listener) {
        this.listener = listener;
    }

    public SpecialStateAdapter(List<SpecialInfo> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_state, parent, false);
        SpecialStateViewHolder viewHolder = new SpecialStateViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final SpecialInfo specialInfo = items.get(position);
        SpecialStateViewHolder holder1 = (SpecialStateViewHolder) holder;
        holder1.mTvName.setText(specialInfo.getName());
        String text = "";
        // Colour and drawable are reset first because holders are recycled; without this, a row
        // that showed FINISH or NOT could keep its arrow or red text after being rebound to
        // another status.
        holder1.mTvMore.setTextColor(Utils.getContext().getResources().getColor(R.color.common_font_gray));
        ViewUtils.hideRightDrawable(holder1.mTvMore, Utils.getContext());
        // Status mapping: FINISH gets a submitted label plus a right arrow, IGNORE a not-needed
        // label, and NOT a red not-submitted label. Any other status, including null, leaves an
        // empty gray label.
        if ("FINISH".equals(specialInfo.getStatus())) {
            text = "已提交";
            ViewUtils.setRightDrawable(Utils.getContext(), holder1.mTvMore, R.mipmap.icon_more);
        } else if ("IGNORE".equals(specialInfo.getStatus())) {
            text = "暂不需要";
        } else if ("NOT".equals(specialInfo.getStatus())) {
            text = "未提交";
            holder1.mTvMore.setTextColor(Utils.getContext().getResources().getColor(R.color.red));
        }

        holder1.mTvMore.setText(text);
        // A new listener is attached on every bind so that the captured specialInfo and position
        // match the data just bound; the position passed on is the one from bind time.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, specialInfo, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SpecialStateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_special_state_tv_name)
        TextView mTvName;
        @BindView(R.id.item_special_state_tv_more)
        TextView mTvMore;

        public SpecialStateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
