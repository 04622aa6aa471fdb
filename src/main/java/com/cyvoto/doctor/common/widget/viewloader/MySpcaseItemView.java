/*
 * Section header row that inflates its own layout into itself and shows a single title.
 * ItemListBuilder puts it in place of an item row.
 */
package com.cyvoto.doctor.common.widget.viewloader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;

public class MySpcaseItemView extends FrameLayout {
    private TextView titleView;

    public MySpcaseItemView(@NonNull  Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MySpcaseItemView(@NonNull  Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating with attachToRoot true makes the title view a child of this frame, so findViewById
     * here can find it. Both constructors call this before setTitleText can be used.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_spcase_view, this, true);
        titleView = (TextView) findViewById(R.id.item_spcase_tv_title);
    }

    public void setTitleText(String text){
        titleView.setText(text);
    }
}
