/*
 * Item component for a layout with a container, an image, top, middle and bottom texts, a right
 * text and a divider line, all found by id in initViews.
 */
package com.cyvoto.doctor.common.component.item;

import android.content.Context;
import android.view.View;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.component.holder.BaseComponent;
import com.cyvoto.doctor.common.widget.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class StyleV3Item extends BaseComponent {

    public View container;
    public SimpleDraweeView image;
    public CustomTextView topText;
    public CustomTextView middleText;
    public CustomTextView bottomText;
    public CustomTextView rightText;
    public View divider;

    @Override
    public int getLayoutId() {
        return R.layout.sb_item_style_v3;
    }

    @Override
    public void initViews(Context context, View rootView) {
        // The container and divider are kept as plain View, so no cast is made and any view type
        // under those ids works.
        container = rootView.findViewById(R.id.sbitemv3_ly);
        // The five typed lookups throw ClassCastException if the layout puts another view type
        // under their id.
        image = (SimpleDraweeView) rootView.findViewById(R.id.sbitemv3_sd);
        topText = (CustomTextView) rootView.findViewById(R.id.sbitemv3_tv_top);
        middleText = (CustomTextView) rootView.findViewById(R.id.sbitemv3_tv_mid);
        bottomText = (CustomTextView) rootView.findViewById(R.id.sbitemv3_tv_bottom);
        rightText = (CustomTextView) rootView.findViewById(R.id.sbitemv3_tv_right);
        divider = rootView.findViewById(R.id.sbitemv3_line);
    }

}
