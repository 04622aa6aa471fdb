/*
 * Lists UserInfo rows in the item_user layout through the base GenericEmptyAdapter; convertItem
 * hands each holder to bindUserView, which shows name, avatar and type text and forwards row taps.
 */
package com.briletec.company.ui.special.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.briletec.company.R;
import com.briletec.company.ui.company.CompanyUserViewHolder;
import com.briletec.model.UserInfo;

import java.util.List;

public class UserAdapter extends GenericEmptyAdapter {

  @Override
  protected void convertItem(RecyclerView.ViewHolder holder, int position) {
    // The cast relies on the base creating holders of the CompanyUserViewHolder class passed in
    // the constructor.
    bindUserView((CompanyUserViewHolder) holder, position);
  }


  public UserAdapter(List<UserInfo> list) {
    super(list, CompanyUserViewHolder.class, R.layout.item_user);
  }

  protected void bindUserView(final CompanyUserViewHolder viewHolder, final int position) {
    final UserInfo item = (UserInfo) this.data.get(position);

    viewHolder.mTvName.setText(item.getRealname());
    // Content and description lines are hidden on every bind, so only name, avatar and type text
    // show.
    viewHolder.mTvContent.setVisibility(View.GONE);
    viewHolder.mTvDes.setVisibility(View.GONE);

    ImageLoader.loadImageUri(item.getAvatarUrl(), viewHolder.mImgAvatar);

    viewHolder.mTvMore.setText(item.getTypeStr());

    // 点击
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The listener comes from the base class and is read at click time, so one set after
        // binding still works.
        if (UserAdapter.this.itemClickListener != null) {
          UserAdapter.this.itemClickListener.onItemChildClick(v, item, position);
        }
      }
    });
  }
}
