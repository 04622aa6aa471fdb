/*
 * Shows a list of family records in a RecyclerView, one row per SpecialFamilyInfo with its name
 * and card number, and passes row taps to an optional listener. onCreateViewHolder inflates
 * item_family, and ChildrenViewHolder binds the row views through ButterKnife. onBindViewHolder
 * then fills those views from the list entry at the same position.
 */
package com.briletec.tax.ui.special.children.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;

import java.util.List;

public class ChildrenAdapter extends RecyclerView.Adapter {

    private List<SpecialFamilyInfo> families;
    private ItemClickListener<SpecialFamilyInfo> listener;

    public void setListener(ItemClickListener<SpecialFamilyInfo> listener) {
        this.listener = listener;
    }

    public ChildrenAdapter(List<SpecialFamilyInfo> families) {
        this.families = families;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family, parent, false);
        return new ChildrenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SpecialFamilyInfo info = families.get(position);
        // A null entry leaves the holder as it was, including any click listener from an earlier
        // binding.
        if (info != null) {
            ChildrenViewHolder viewHolder = (ChildrenViewHolder) holder;
            viewHolder.mTvName.setText(info.getName());
            viewHolder.mTvSpouseIdcard.setText("证件号:" + info.getCardNo());
            // The divider is made visible first because holders are recycled, and a holder last
            // used for row 0 would otherwise keep it hidden. Only the first row hides it:
            // positions 0, 1, 2 give gone, visible, visible.
            viewHolder.mViewLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                viewHolder.mViewLine.setVisibility(View.GONE);
            }

            // The listener field is read at click time, so a listener set after binding still gets
            // the click. The position passed on is the one captured when the row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemChildClick(v, info, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return families.size();
    }

    public class ChildrenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.family_tv_name)
        TextView mTvName;
        @BindView(R.id.family_tv_spouse_idcard)
        TextView mTvSpouseIdcard;
        @BindView(R.id.family_view_line)
        View     mViewLine;

        public ChildrenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
