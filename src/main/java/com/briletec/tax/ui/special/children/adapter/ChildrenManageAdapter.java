/*
 * Lists family members for a management screen, each row showing a name, a detail line chosen by
 * the type mode, a select icon, and edit and delete actions. The base class receives the list, the
 * holder class and the item_chaildren layout, and calls convertItem, which casts the holder and
 * hands it to bindView. Clicks on the row, the icon, edit and delete all go to one
 * ViewHolderBinder along with the clicked view's id, so the listener tells the actions apart by
 * id. bindView reads type on every bind, so setType takes effect for rows bound after it is
 * called.
 */
package com.briletec.tax.ui.special.children.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.listener.ViewHolderBinder;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;

import java.util.List;

public class ChildrenManageAdapter extends GenericEmptyAdapter {

    /**
     * The mode is compared with ChildrenAddMode constants. A null or unmatched value takes the
     * relation-name branch and leaves the select icon visible.
     */
    private String                                                          type;
    private ViewHolderBinder<ChildrenManagerViewHolder, SpecialFamilyInfo> listener;

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ViewHolderBinder<ChildrenManagerViewHolder, SpecialFamilyInfo> listener) {
        this.listener = listener;
    }

    public ChildrenManageAdapter(List<SpecialFamilyInfo> list) {
        super(list, ChildrenManagerViewHolder.class, R.layout.item_chaildren);
    }

    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        bindView((ChildrenManagerViewHolder) holder, position);
    }

    protected void bindView(final ChildrenManagerViewHolder holder, final int position) {
        // data is the list held by the base class. A null entry returns before any view or
        // listener is touched.
        final SpecialFamilyInfo info = (SpecialFamilyInfo) data.get(position);
        if (info == null) {
            return;
        }

        holder.mTvName.setText(info.getName());
        // CHILDREN appends the label that deductionRatioMap gives for the stored ratio key.
        // CO_SUPPORTER shows only the card number, and every other mode adds the relation name.
        if (ChildrenAddMode.CHILDREN.equals(type)) {
            holder.mTvContent.setText("证件号:" + info.getCardNo() + "\n扣除比例:"
                    + DialogOptions.deductionRatioMap().get(info.getDeductRatio()));
        } else if (ChildrenAddMode.CO_SUPPORTER.equals(type)) {
            holder.mTvContent.setText("证件号:" + info.getCardNo());
        } else {
            holder.mTvContent.setText("证件号:" + info.getCardNo() + "\n与我的关系:" + info.getRelationName());
        }
        // Visibility and image are both reset before the conditional change because holders are
        // reused. Only HIDE_SELECT hides the icon, and only a selected record gets the on image.
        holder.mImgOff.setVisibility(View.VISIBLE);
        if (ChildrenAddMode.HIDE_SELECT.equals(type)) {
            holder.mImgOff.setVisibility(View.GONE);
        }
        holder.mImgOff.setImageResource(R.mipmap.icon_select_off);
        if (info.isSelect()) {
            holder.mImgOff.setImageResource(R.mipmap.icon_select_on);
        }

        // All four handlers are replaced on every bind, so each one carries this bind's record and
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBind(holder, info, position, v.getId());
                }
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBind(holder, info, position, v.getId());
                }
            }
        });
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBind(holder, info, position, v.getId());
                }
            }
        });

        // The icon uses the same callback. Its own view id is what lets the listener tell a select
        // toggle apart from a row tap, an edit or a delete.
        holder.mImgOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBind(holder, info, position, v.getId());
                }
            }
        });
    }

    /**
     * The fields are public so that the listener, which receives the holder, can reach the row
     * views.
     */
    public class ChildrenManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.children_item_tv_name)
        public TextView  mTvName;
        @BindView(R.id.children_item_tv_content)
        public TextView  mTvContent;
        @BindView(R.id.children_item_img_off)
        public ImageView mImgOff;
        @BindView(R.id.children_item_tv_edit)
        public TextView  mTvEdit;
        @BindView(R.id.children_item_tv_delete)
        public TextView mTvDelete;

        public ChildrenManagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
