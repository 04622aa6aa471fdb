/*
 * A standalone titled row, built like BaseCustomLayout but on the common_custom_sigle layout, that
 * lets the user pick one entry of an OrderedMap from a WheelPickerDialog. The content text shows
 * the chosen value and holds its key as a tag, which getTextContent returns. Both constructors
 * inflate and bind. Options must be supplied through setListCotent or setListCotentDefault before
 * taps on ly_content have any effect, and setText expects a key present in those options.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.content.res.Resources;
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
import com.briletec.company.R;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.util.OrderedMap;

import java.util.List;

public class CustomSingleDialogView extends LinearLayout {

    @BindView(R.id.common_sigle_tv_content)
    TextView mTvContent;

    @BindView(R.id.common_tv_title)
    TextView mTvTitle;

    private String title;
    private String content;
    private int titleColor;
    private int contentColor;
    private int titleSize;
    private int contentSize;
    /**
     * Starting position of the wheel; it is set to the last pick, to 0 by setListCotentDefault, or
     * to a key's index by setText.
     */
    private int selectedIndex;

    private OnSingleSelectListener listener;

    private OrderedMap<String, String> options;

    public interface OnSingleSelectListener {
        void onValueSelected(String value);
    }


    public void setOnSingleDialogLinstener(OnSingleSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Passes null attributes, so every style value takes its default.
     */
    public CustomSingleDialogView(Context mContext) {
        super(mContext);
        initAttributes(mContext, null);
    }

    public CustomSingleDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_custom_sigle, this);
        // Binds with this view as both target and source, so the ids are looked up among the
        // inflated children.
        ButterKnife.bind(this, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomView);
        titleSize = (int) a.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        title = a.getString(8);
        Resources resources = getResources();
        // Unlike BaseCustomLayout, the title color defaults to dark black.
        titleColor = a.getColor(6, resources.getColor(R.color.common_font_dark_black));
        contentSize = (int) a.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                resources.getDisplayMetrics()));
        content = a.getString(5);
        contentColor = a.getColor(0, resources.getColor(R.color.common_font_dark_black));
        a.recycle();
        //Sets value
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mTvTitle.setTextColor(titleColor);
        mTvContent.setText(content);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        mTvContent.setTextColor(contentColor);
    }

    public TextView getTextView() {
        return mTvContent;
    }



    public String getTextContent() {
        return mTvContent.getTag() != null ? mTvContent.getTag().toString() : null;
    }
    public void setListCotent(OrderedMap<String, String> options){
        this.options = options;
    }

    public void setListCotentDefault(OrderedMap<String, String> options) {
        this.options = options;
        List<String> valueOptions = DialogOptions.getValues(options);
        String defaultValue;
        // With no values, nothing is preselected and the text keeps the content from the
        // attributes.
        if (valueOptions != null && valueOptions.size() > 0) {
            defaultValue = valueOptions.get(0);
            mTvContent.setText(defaultValue);
            selectedIndex = 0;
            mTvContent.setTag(this.options.getKey(0));
        }
    }

    public void showChoices(List<String> items) {
        if (items != null) {
            new WheelPickerDialog().show(getContext(), selectedIndex, items,
                    new WheelPickerDialog.OnWheelSelectListener() {
                        @Override
                        public void onSelect(String name, int index) {
                            selectedIndex = index;
                            if (options!= null) {
                                // Unlike CustomLayoutDialogView, picking the current entry again
                                // still updates the view and notifies the listener.
                                mTvContent.setTag(options.getKey(index));
                            }
                            mTvContent.setText(name);
                            // The listener receives the key, not the displayed name; for example,
                            // with options {"m" -> "Male"}, picking Male reports "m".
                            if (listener != null) {
                                listener.onValueSelected(options.getKey(index));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    @OnClick(R.id.ly_content)
    public void onViewClicked() {
        // The wheel index is mapped back through options.getKey, so this depends on getValues
        // listing the values in key order.
        if (options != null) {
            showChoices(DialogOptions.getValues(options));
        }

    }

    public void setText(String s) {
        if (!TextUtils.isEmpty(s)){
            // s is a key: the text shows its mapped value, and selectedIndex becomes that key's
            // position; an empty s is ignored.
            mTvContent.setText(options.get(s));
            mTvContent.setTag(s);
            selectedIndex = options.getIndex(s);
        }
    }

}
