/*
 * Shows a list of BackupDirInfo entries in a RecyclerView, one row per entry, inflated from
 * item_backupdir and held by BackupDirViewHolder. Each bind loads the entry's icon into the avatar
 * view and its name into the text view, and wires a row tap to the listener set through
 * setListener. The adapter keeps the list it was given and does not copy it, so changes to that
 * list show only after the adapter is notified.
 */
package com.briletec.tax.ui.me.backup.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.model.backup.BackupDirInfo;
import com.briletec.tax.R;

import java.util.List;

public class BackupDirAdapter extends RecyclerView.Adapter {
    private List<BackupDirInfo> mDirs;
    private ItemClickListener<BackupDirInfo> mListener;
    public void setListener(ItemClickListener<BackupDirInfo> listener) {
        this.mListener = listener;
    }

    public BackupDirAdapter(List<BackupDirInfo> list) {
        this.mDirs = list;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backupdir, parent, false);
        BackupDirViewHolder backupDirViewHolder = new BackupDirViewHolder(view);
        return backupDirViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final BackupDirInfo info = mDirs.get(position);
        BackupDirViewHolder holder = (BackupDirViewHolder) viewHolder;
        // For a null entry nothing is bound to the holder.
        if (info != null) {
            ImageLoader.loadImage(info.getIcon(), holder.mImgAvatar);
            holder.mTvName.setText(info.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mListener is read when the tap happens, not when the row is bound, so a
                    // listener set after binding still gets clicks; with none set the tap is
                    // ignored.
                    if (mListener != null) {
                        mListener.onItemChildClick(view, info, position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDirs.size();
    }
}
