/*
 * Renders a folder's items as rows of item_backup_detail, each showing the item name, on top of
 * GenericEmptyAdapter, which is given the data list, the holder class and the layout. convertItem
 * forwards each row to bindItem, which sets the name and attaches a tap handler and a long-press
 * handler. Both handlers report the item and its position to the listener set through
 * setEmptyConfig.
 */
package com.briletec.tax.ui.me.backup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.listener.ItemEventListener;
import com.briletec.model.backup.BackupDirInfo;
import com.briletec.tax.R;

import java.util.List;

/**
 * com.briletec.tax.ui.me.backup.detail
 */

public class BackUpDetailAdapter extends GenericEmptyAdapter<BackupDirInfo, BackUpDetailAdapter.BackUpDetailViewHolder> {


    private ItemEventListener<BackupDirInfo> mListener;

    @Override
    protected void convertItem(BackUpDetailViewHolder viewHolder, int position) {
        BackUpDetailViewHolder holder = (BackUpDetailViewHolder) viewHolder;
        bindItem(holder, position);
    }

    /**
     * Despite its name, this sets the item event listener; it is read at click time, so with none
     * set, taps and long presses do nothing.
     */
    public void setEmptyConfig(ItemEventListener<BackupDirInfo> listener) {
        this.mListener = listener;

    }

    public BackUpDetailAdapter(List<BackupDirInfo> data) {
        super(data, BackUpDetailViewHolder.class, R.layout.item_backup_detail);
    }


        protected void bindItem(BackUpDetailViewHolder holder, final int position) {
        // position is captured at bind time and stays accurate only until the list changes and the
        // rows are bound again.
        final BackupDirInfo item = data.get(position);

        holder.mTvName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, item, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener != null) {
                    mListener.onItemLongClick(view, item, position);
                }
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
    }

    public class BackUpDetailViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_backup_tv_name)
        TextView mTvName;

        public BackUpDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
