/*
 * A titled row that offers the values of an OrderedMap in a WheelPickerDialog and keeps the chosen
 * key in the content text's tag, so getTextContent returns the key while the text shows the value.
 * Options come from setListCotent, or from setListCotentDefault, which also preselects the first
 * entry. A tap opens the picker only while clickEnabled is true and options are set. A pick that
 * changes the key reports the new key to the inherited listener.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.widget.WheelPickerDialog;
import com.briletec.company.R;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.util.OrderedMap;

import java.util.List;

public class CustomLayoutDialogView extends BaseCustomLayout {

    /**
     * Index of the current entry, used as the wheel's starting position; it is kept in step with
     * the tag.
     */
    private int selectedIndex;

    private boolean clickEnabled = true;

    private OrderedMap<String, String> options2;

    public CustomLayoutDialogView(Context context) {
        super(context);
    }

    public CustomLayoutDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void setListCotentDefault(OrderedMap<String, String> options) {
        this.options2 = options;
        List<String> valueOptions = DialogOptions.getValues(options2);
        String defaultValue;
        // A null or empty value list leaves the text, tag and index as they were.
        if (valueOptions != null && valueOptions.size() > 0) {
            defaultValue = valueOptions.get(0);
            mTvContent.setText(defaultValue);
            selectedIndex = 0;
            mTvContent.setTag(options2.getKey(0));
        }
    }

    public void setListCotent(OrderedMap<String, String> options) {
        this.options2 = options;
    }

    public void showChoices(List<String> items) {
        if (items != null) {
            new WheelPickerDialog().show(getContext(), selectedIndex, items,
                    new WheelPickerDialog.OnWheelSelectListener() {
                        @Override
                        public void onSelect(String name, int index) {
                            selectedIndex = index;
                            if (options2 != null) {
                                // Picking the key that is already in the tag returns early, so the
                                // listener fires only on a change; selectedIndex has already been
                                // updated by then.
                                if (options2.getKey(index).equals(mTvContent.getTag()))
                                    return;
                                mTvContent.setTag(options2.getKey(index));
                                if (listener != null) {
                                    listener.onValueSelected(options2.getKey(index));
                                }
                            }
                            // This line is also reached when options2 is null, in which case only
                            // the text changes.
                            mTvContent.setText(name);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    @OnClick(R.id.common_ly_content)
    public void onViewClicked() {
        if (clickEnabled && options2 != null) {
            showChoices(DialogOptions.getValues(options2));
        }

    }

    @Override
    public void setText(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Unknown keys, and keys that map to an empty value, are ignored, so the text always
            // shows a key's label.
            if (options2 != null && !TextUtils.isEmpty(options2.get(s))){
                mTvContent.setText(options2.get(s));
                mTvContent.setTag(s);
                selectedIndex = options2.getIndex(s);
            }
        }
    }

    public void setIsClick(boolean isClick) {
        clickEnabled = isClick;
        // Re-enabling does not restore the arrow drawable; setArrowHidden(false) does that.
        if (!isClick) {
            ViewUtils.setCompoundDrawableResources(getContext(), mTvContent, 0, 0, 0, 0);
        }
    }}
