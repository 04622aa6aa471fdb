/*
 * Looks up the five views of an employee row once per holder. An adapter's bind step can then set
 * the avatar, name, contact line, description and right-hand state directly through the public
 * fields.
 */
package com.briletec.company.ui.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briletec.company.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An employee row (item_user): avatar, name, contact line, description and a state on the right.
 */
public class CompanyUserViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView mImgAvatar;
    public TextView mTvName;
    public TextView mTvContent;
    public TextView mTvDes;
    public TextView mTvMore;

    public CompanyUserViewHolder(View view) {
        super(view);
        mImgAvatar = (SimpleDraweeView) view.findViewById(R.id.item_user_img_avatar);
        mTvName = (TextView) view.findViewById(R.id.item_user_tv_name);
        mTvContent = (TextView) view.findViewById(R.id.item_user_tv_content);
        mTvDes = (TextView) view.findViewById(R.id.item_user_tv_des);
        mTvMore = (TextView) view.findViewById(R.id.item_user_tv_more);
    }
}
