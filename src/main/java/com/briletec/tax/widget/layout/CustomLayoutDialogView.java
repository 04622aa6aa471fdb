/*
 * Turns the content row into a single-choice picker over an OrderedHashMap from key to display
 * text. The text shows the chosen value and the tag holds its key, which the inherited
 * getTextContent returns; selectedIndex keeps the position so the wheel opens on it. A tap shows a
 * WheelPickerDialog of the map's values. Picking a different key updates the tag and text and
 * passes the key to dialogListener. setText takes a key and selects it without calling the
 * listener.
 */
package com.briletec.tax.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.widget.WheelPickerDialog;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.data.OrderedHashMap;

import java.util.List;

/**
 * 自定义选项选择
 */
public class CustomLayoutDialogView extends BaseCustomLayout {
    /**
     * Null until setListCotent or setListCotentDefault; taps do nothing while it is null.
     */
    private OrderedHashMap<String, String> options3;
    private int selectedIndex; // 选中项的下标

    /**
     * Both constructors start it true; only setIsClick turns taps off.
     */
    private boolean clickable;

    public CustomLayoutDialogView(Context context) {
        super(context);
        clickable=true;
    }

    public CustomLayoutDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clickable=true;

    }

    /**
     * 设置默认值
     */
    public void setListCotentDefault(OrderedHashMap<String, String> options) {
        options3 = options;
        List<String> names = DialogOptions.valuesToList(options3);
        // An empty map changes nothing, including any earlier tag.
        if (names != null && names.size() > 0) {
            String defaultValue = names.get(0);
            mTvContent.setText(defaultValue);
            selectedIndex = 0;
            // Selects the first entry, so getTextContent returns getKey(0).
            mTvContent.setTag(options3.getKey(0));
        }
    }

    /**
     * 设置选项，不设默认值
     */
    public void setListCotent(OrderedHashMap<String, String> options) {
        options3 = options;
    }

    /**
     * 显示选项弹窗
     */
    public void showOptions(List<String> options) {
        if (options != null) {
            // The wheel opens at selectedIndex: 0 unless a default, setText or an earlier pick
            // moved it.
            new WheelPickerDialog().show(getContext(), selectedIndex, options, new WheelPickerDialog.OnWheelSelectListener() {
                @Override
                public void onSelect(String content, int position) {
                    // The index moves even when the same key is picked again.
                    selectedIndex = position;
                    if (options3 != null) {
                        // Compared with the key held in the tag. The first pick always passes,
                        // because equals(null) is false; a repeat pick returns here without
                        // calling the listener.
                        String key = options3.getKey(position);
                        // 如果和选中的一致，不触发回调
                        if (key.equals(mTvContent.getTag())) {
                            return;
                        }
                        mTvContent.setTag(options3.getKey(position));

                        if (dialogListener != null) {
                            dialogListener.onValueSelected(options3.getKey(position));
                        }
                    }
                    // When options3 is null, only the text is set and no tag is stored.
                    mTvContent.setText(content);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @OnClick(R.id.common_tv_content)
    public void onViewClicked() {
        if(clickable){
            if (options3 != null) {
                showOptions(DialogOptions.valuesToList(options3));
            }
        }

    }


    @Override
    public void setText(String text) {
        // Takes a key, not display text. A key that is absent or maps to empty text changes
        // nothing; otherwise text, tag and index follow, and the listener is not called.
        if (!TextUtils.isEmpty(text) && options3 != null) {
            if (!TextUtils.isEmpty(options3.get(text))) {
                mTvContent.setText(options3.get(text));
                mTvContent.setTag(text);
                selectedIndex = options3.getIndex(text);
            }
        }
    }

    /**
     * Turning clicks off also clears the drawables; turning them back on does not restore them.
     */
    public void setIsClick(boolean isClick){
        clickable=isClick;

        if(!isClick){
            ViewUtils.setCompoundDrawableResources(getContext(), mTvContent, 0, 0, 0, 0);
        }
    }

}
