/*
 * RecyclerView adapter that shows BackupDirInfo rows, each with an icon loaded through ImageLoader
 * and a name, and reports a tap on a row to the registered ItemClickListener. The list passed to
 * the constructor is kept by reference, and both getItemCount and binding read that same list each
 * time, so changes made to it show after a notify call. Rows are inflated from item_backupdir and
 * held in BackupDirViewHolder.
 */
package com.briletec.company.ui.me.backup.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.company.R;
import com.briletec.model.backup.BackupDirInfo;

import java.util.List;

public class BackupDirAdapter extends RecyclerView.Adapter {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener<BackupDirInfo> itemClickListener;

    public void setOnItemClickListener(ItemClickListener<BackupDirInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private List<BackupDirInfo> items;

    public BackupDirAdapter(List<BackupDirInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backupdir, parent, false);
        return new BackupDirViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BackupDirInfo info = items.get(position);
        BackupDirViewHolder vh = (BackupDirViewHolder) holder;
        // Null entries are not bound, so the row keeps whatever a recycled holder last showed.
        if (info != null) {
            ImageLoader.loadImage(info.getIcon(), vh.mImgAvatar);
            vh.mTvName.setText(info.getName());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // position is the value captured at bind time, not looked up again when
                        // the click happens.
                        itemClickListener.onItemChildClick(v, info, position);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
