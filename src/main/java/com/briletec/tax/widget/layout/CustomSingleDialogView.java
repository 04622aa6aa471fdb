/*
 * A labelled row that lets the user pick one entry from an ordered key-to-label map through a
 * wheel picker dialog. The constructor inflates the layout, binds the title and content text views
 * and styles them from XML attributes. Callers supply the map with setListCotent or
 * setListCotentDefault. Tapping the row opens the picker on the labels, and a choice stores the
 * chosen key as the content view's tag and the label as its text. getTextContent reads that tag
 * back, and SingleDialogListener receives the key.
 */
package com.briletec.tax.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.widget.WheelPickerDialog;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.data.OrderedHashMap;

import java.util.List;

/**
 * @function:单选
 **/

public class CustomSingleDialogView extends LinearLayout {


    @BindView(R.id.common_sigle_tv_content)
    TextView mTvContent;
    @BindView(R.id.common_tv_title)
    TextView mTvTitle;
    /**
     * 标题属性
     */
    private String titleText;
    private int titleColor;
    private int titleTextSize;
    /**
     * 内容属性
     */
    private int contentTextSize;
    private String contentText;
    private int contentColor;

    /**
     * 单选控件属性
     */
    private int selectedIndex;
    /**
     * Keys map to the labels that are shown; the key at a label's position is what gets stored and
     * reported.
     */
    private OrderedHashMap<String, String> dataMap;
    private SingleDialogListener selectListener;

    public void setOnSingleDialogLinstener(SingleDialogListener singleDialogListener) {
        selectListener = singleDialogListener;
    }

    public interface SingleDialogListener {
        void onSelected(String key);
    }

    public CustomSingleDialogView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomSingleDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The layout must be inflated into this view before binding, or the required view lookups
        // fail.
        LayoutInflater.from(context).inflate(R.layout.common_custom_sigle, this);
        ButterKnife.bind(this, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomView);

        // Attributes are read by index from the CustomView styleable. Sizes default to 14sp
        // converted to pixels, for example 28px at a scaled density of 2, and are truncated to
        // int.
        titleTextSize = (int) ta.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        titleText = ta.getString(8);
        titleColor = ta.getColor(6, getResources().getColor(R.color.common_font_dark_black));

        contentTextSize = (int) ta.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        contentText = ta.getString(5);
        contentColor = ta.getColor(0, getResources().getColor(R.color.common_font_dark_black));

        // Recycled before the views are styled, because every needed value is already copied into
        // fields.
        ta.recycle();
        mTvTitle.setText(titleText);
        // The sizes are already in pixels, so PX keeps them from being scaled a second time.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mTvTitle.setTextColor(titleColor);

        mTvContent.setText(contentText);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        mTvContent.setTextColor(contentColor);
    }

    public TextView getTextView() {
        return mTvContent;
    }

    /**
     * Returns the selected key, not the label, or null while nothing has been chosen.
     */
    public String getTextContent() {
        if (mTvContent.getTag() != null) {
            return mTvContent.getTag().toString();
        } else {
            return null;
        }
    }

    public void setListCotent(OrderedHashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * For a map whose first entry maps key k to label L, the row shows L, stores k as the tag and
     * the picker opens at index 0. If the label list is null or empty, only dataMap is replaced.
     */
    public  void setListCotentDefault(OrderedHashMap<String, String> dataMap){
        this.dataMap = dataMap;
        List<String> valueList = DialogOptions.valuesToList(dataMap);
        if (valueList != null && valueList.size() > 0) {
            String content = valueList.get(0);
            mTvContent.setText(content);
            selectedIndex = 0;
            mTvContent.setTag(dataMap.getKey(0));
        }
    }

    public void showPicker(List<String> list) {
        if (list != null) {
            WheelPickerDialog pickerDialog = new WheelPickerDialog();
            // The picker starts on selectedIndex, so it reopens on the current choice.
            pickerDialog.show(getContext(), selectedIndex, list, new WheelPickerDialog.OnWheelSelectListener() {
                @Override
                public void onSelect(String value, int index) {
                    selectedIndex = index;
                    if (dataMap != null) {
                        mTvContent.setTag(dataMap.getKey(index));
                    }
                    mTvContent.setText(value);
                    if (selectListener != null) {
                        selectListener.onSelected(dataMap.getKey(index));
                    }
                }

                // Cancelling keeps the previous text, tag and index.
                @Override
                public void onCancel() {

                }
            });
        }
    }

    @OnClick(R.id.ly_content)
    public void onViewClicked() {
        // Without a map, a tap does nothing.
        if (dataMap != null) {
            List<String> list = DialogOptions.valuesToList(dataMap);
            showPicker(list);
        }
    }

    /**
     * A null or empty key leaves the current choice unchanged; otherwise the label for the key is
     * shown and the picker position follows it.
     */
    public void setText(String key) {
        if (!TextUtils.isEmpty(key)) {
            mTvContent.setText(dataMap.get(key));
            mTvContent.setTag(key);
            selectedIndex = dataMap.getIndex(key);
        }
    }
}
