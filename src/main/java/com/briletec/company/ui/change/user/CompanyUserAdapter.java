/*
 * Shows a list of UserInfo as rows with name, phone and avatar. It passes the holder class and the
 * R.layout.item_user layout to GenericEmptyAdapter and does its row binding in convertItem.
 */
package com.briletec.company.ui.change.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.briletec.company.R;
import com.briletec.company.ui.company.CompanyUserViewHolder;
import com.briletec.model.UserInfo;

import java.util.List;

public class CompanyUserAdapter extends GenericEmptyAdapter{

    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        bindUser((CompanyUserViewHolder) holder, position);
    }


    public CompanyUserAdapter(List<UserInfo> data) {
        super(data, CompanyUserViewHolder.class, R.layout.item_user);
    }

    protected void bindUser(CompanyUserViewHolder holder, final int position) {
        // Entries are cast from the base class's data list, so that list must hold only UserInfo
        // objects.
        final UserInfo user = (UserInfo) data.get(position);
        holder.mTvName.setText(user.getRealname());
        holder.mTvContent.setText("手机号码:" + user.getPhone());
        // The description line is hidden on every row of this list.
        holder.mTvDes.setVisibility(View.GONE);
        ImageLoader.loadImageUri(user.getAvatarUrl(), holder.mImgAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes the tapped user and its position to itemClickListener, but only
                // when one is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(v, user, position);
                }
            }
        });
    }
}
