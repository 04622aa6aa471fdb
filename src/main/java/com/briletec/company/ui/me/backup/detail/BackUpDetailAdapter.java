/*
 * GenericEmptyAdapter subclass that shows each BackupDirInfo as a name row from item_backup_detail
 * and reports taps and long presses to one ItemEventListener set through setEmptyConfig. The
 * constructor hands the list, the holder class and the layout to the superclass, and the
 * overridden convertItem passes each holder on to bindItem, which reads entries from the inherited
 * data list.
 */
package com.briletec.company.ui.me.backup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.listener.ItemEventListener;
import com.briletec.company.R;
import com.briletec.model.backup.BackupDirInfo;

import java.util.List;

public class BackUpDetailAdapter extends GenericEmptyAdapter {

    /**
     * Null until setEmptyConfig is called; taps and long presses before then do nothing.
     */
    private ItemEventListener<BackupDirInfo> itemClickListener2;

    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        final BackUpDetailViewHolder vh = (BackUpDetailViewHolder) holder;
        bindItem(vh, position);
    }

    public void setEmptyConfig(ItemEventListener<BackupDirInfo> listener) {
        this.itemClickListener2 = listener;
    }

    public BackUpDetailAdapter(List<BackupDirInfo> items) {
        super(items, BackUpDetailViewHolder.class, R.layout.item_backup_detail);
    }

    protected void bindItem(BackUpDetailViewHolder holder, final int position) {
        // Each element of data is cast, so the list must hold only BackupDirInfo.
        final BackupDirInfo info = (BackupDirInfo) data.get(position);
        holder.mTvName.setText(info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener2 != null) {
                    // position is the value captured when the row was bound, not looked up at
                    // click time.
                    itemClickListener2.onItemClick(v, info, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemLongClick(v, info, position);
                }
                // Returning true consumes the long press, so it is not also delivered as a normal
                // click.
                return true;
            }
        });
    }

    /**
     * Holds the single name view bound from item_backup_detail.
     */
    public class BackUpDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_backup_tv_name)
        TextView mTvName;
        public BackUpDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
