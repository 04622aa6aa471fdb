/*
 * Item component whose layout holds an image, a left text, a right text and an icon; initViews
 * looks up each of these views by id under the given root view.
 */
package com.cyvoto.doctor.common.component.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.component.holder.BaseComponent;
import com.cyvoto.doctor.common.widget.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class StyleOneItem extends BaseComponent {

    public SimpleDraweeView image;
    public CustomTextView leftText;
    public CustomTextView rightText;
    public ImageView icon;

    @Override
    public int getLayoutId() {
        return R.layout.sb_item_style1;
    }

    @Override
    public void initViews(Context context, View rootView) {
        // Each lookup is limited to this item's root. A missing id yields null, and a view of
        // another type makes the cast throw ClassCastException.
        image = (SimpleDraweeView) rootView.findViewById(R.id.sbitem1_sd);
        leftText = (CustomTextView) rootView.findViewById(R.id.sbitem1_tv_left);
        rightText = (CustomTextView) rootView.findViewById(R.id.sbitem1_tv_right);
        icon = (ImageView) rootView.findViewById(R.id.sbitem1_iv);
    }

}
