/*
 * Shows a list of SpecialInfo entries as rows with a name, a "new" tag and a status label, and
 * reports taps on finished rows to an optional ItemClickListener. The constructor keeps the
 * caller's list by reference, so the owner can clear and refill it and then call
 * notifyDataSetChanged.
 */
package com.briletec.company.ui.change.detail;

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

public class SpecialItemAdapter extends RecyclerView.Adapter {

    private List<SpecialInfo> items;
    private ItemClickListener<SpecialInfo> listener;

    public void setListener(ItemClickListener<SpecialInfo> listener) {
        this.listener = listener;
    }

    public SpecialItemAdapter(List<SpecialInfo> special) {
        this.items=special;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_special,parent,false);
        return new SpecialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SpecialInfo info = items.get(position);
        SpecialViewHolder sh= (SpecialViewHolder) holder;
        sh.mTvName.setText(info.getName());
        // Holders are recycled, so the tag is hidden first and shown again only when state is "1";
        // otherwise a holder reused from a tagged row would keep the tag.
        sh.mTvNew.setVisibility(View.GONE);
        if (info.getState().equals("1")) {
            sh.mTvNew.setVisibility(View.VISIBLE);
        }

        // Text and the right-hand arrow are reset on every bind for the same reason. FINISH then
        // sets the submitted label. IGNORE sets the not-needed label, hides the tag even when
        // state is "1", and removes the arrow.
        sh.mTvMore.setText("");
        ViewUtils.setRightDrawable(Utils.getContext(), sh.mTvMore, R.mipmap.icon_more);
        if ("FINISH".equals(info.getStatus())) {
            sh.mTvMore.setText("已提交");
        } else if ("IGNORE".equals(info.getStatus())) {
            sh.mTvMore.setText("暂不需要");
            sh.mTvNew.setVisibility(View.GONE);
            ViewUtils.hideRightDrawable(sh.mTvMore,Utils.getContext());
        }
        sh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is checked when the tap happens, so only FINISH rows reach the listener;
                // other rows ignore taps, and so does any row while no listener is set.
                if ("FINISH".equals(info.getStatus())) {
                    if(listener!=null){
                        listener.onItemChildClick(v,info,position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_special_tv_name)
        TextView mTvName;
        @BindView(R.id.item_special_tv_new)
        TextView mTvNew;
        @BindView(R.id.item_tv_more)
        TextView mTvMore;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
