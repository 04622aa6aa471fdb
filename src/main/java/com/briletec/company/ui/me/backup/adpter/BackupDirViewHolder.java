/*
 * Holds the avatar, name and off-indicator views of one backup directory row, filled by
 * ButterKnife when the holder is created.
 */
package com.briletec.company.ui.me.backup.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

class BackupDirViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.company_img_avatar)
    SimpleDraweeView mImgAvatar;
    @BindView(R.id.item_company_tv_name)
    TextView mTvName;
    @BindView(R.id.item_company_img_off)
    ImageView mImgOff;


    public BackupDirViewHolder(View itemView) {
        super(itemView);
        // Fills the three @BindView fields from itemView; a missing required id fails here, at
        // holder creation.
        ButterKnife.bind(this, itemView);
    }

}
