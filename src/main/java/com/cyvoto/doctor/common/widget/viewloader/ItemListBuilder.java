/*
 * Builds a column of rows into a parent ViewGroup from parallel arrays indexed by row position.
 * Callers set the public fields and setTextColors first, then call createItems. It creates one
 * MyItemView per index and keeps it in items, with its id set to that index and the shared click
 * listener attached. When extras has a non-null value under the key for an index, a section header
 * takes that row's place in the parent.
 */
package com.cyvoto.doctor.common.widget.viewloader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ItemListBuilder {
    /**
     * 条目
     */
    public MyItemView    [] items;
    /**
     * 条目字符串
     */
    public String        [] labels;
    /**
     * 条目字符串id
     */
    public int           [] labelIds;
    /**
     * 条目左边的图片id
     */
    public int           [] leftImageIds;
    /**
     * 是否显示右边箭头
     */
    public boolean          showNext;

    /**
     * 文字字体颜色
     */
    private int leftTextColor;
    private int rightTextColor;

    /**
     * Keys are row indices written as strings, such as "3". Only whether the value is non-null
     * matters; the value itself is never read.
     */
    public Map<String, String> extras = new HashMap<>();

    /**
     * Both values are passed to MyItemView, which resolves them with getColor, so they must be
     * color resource ids; 0 leaves that color unchanged.
     */
    public void setTextColors(int leftColor, int rightColor) {
        leftTextColor = leftColor;
        rightTextColor = rightColor;
    }


    /**
     * Every non-null array must have at least count entries, or indexing by i throws. When the
     * extras key for i is present, labelIds must be set, because the header title comes from
     * labelIds[i].
     */
    public void createItems(Context context, ViewGroup parent, int count, View.OnClickListener listener) {
        items = new MyItemView[count];
        for (int i = 0; i < count; i++) {
            MyItemView itemView = new MyItemView(context);
            // When labelIds is set, this rebuilds labels from resources on each pass, replacing
            // any labels the caller assigned directly.
            loadLabels(context);
            //设置文字
            if (labels != null && labels[i] != null) {
                itemView.setLeftText(labels[i]);
            } else {
                itemView.setLeftText("");
            }
            //设置图标
            if (leftImageIds != null) {
                itemView.setLeftImage(leftImageIds[i]);
            }
            //右边箭头
            if (showNext) {
                itemView.setNext(true);
            }
            //左文字颜色
            if (leftTextColor != 0) {
                itemView.setLeftTextColor(leftTextColor);
            }
            //右文字颜色
            if (rightTextColor != 0) {
                itemView.setRightTextColor(rightTextColor);
            }

            //分组标题栏
            if (extras != null && extras.get(""+ i) != null) {
                // For a header row, the MyItemView is still created, numbered and stored in items,
                // but it is not added to the parent.
                MySpcaseItemView spcaseItemView = new MySpcaseItemView(context);
                spcaseItemView.setTitleText(context.getString(labelIds[i]));
                parent.addView(spcaseItemView);
            }else{
                parent.addView(itemView);
            }
            // Ids are 0 to count-1, so the listener can tell rows apart with getId().
            itemView.setId(i);
            itemView.setOnClickListener(listener);
            items[i] = itemView;
        }
    }

    /**
     * 加载字符串文字
     */
    private void loadLabels(Context context) {
        if (labelIds != null) {
            labels = new String[labelIds.length];
            for (int i = 0; i < labelIds.length; i++) {
                labels[i] = context.getString(labelIds[i]);
            }
        }
    }
}
