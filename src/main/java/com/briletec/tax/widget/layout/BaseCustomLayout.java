/*
 * Builds a labelled row. The attribute constructor inflates common_custom_layout into this
 * LinearLayout, binds the title and content TextViews, and styles them from the CustomView
 * attributes. Subclasses read and write mTvContent directly. getTextContent returns its tag rather
 * than its text, so a subclass that stores a key in the tag gets that key back. setReadOnly shows
 * or hides a trailing icon, and dialogListener is the hook a subclass calls when a value is
 * picked.
 */
package com.briletec.tax.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.tax.R;
import com.briletec.tax.data.OrderedHashMap;

/**
 * 自定义基础控件
 */
public class BaseCustomLayout extends LinearLayout {
    @BindView(R.id.common_tv_title)
    TextView mTvTitle;
    @BindView(R.id.common_tv_content)
    TextView mTvContent;
    @BindView(R.id.common_ly_content)
    LinearLayout mLyContent;
    private String title;
    private String content;
    private int titleTextSize;
    private int contentTextSize;
    private int titleColor;
    private int contentColor;
    private OrderedHashMap<String, String> options;
    public OnDialogListener dialogListener;
    /**
     * Read by subclasses: CustomCountryDialogView ignores taps while it is true. Set it through
     * setReadOnly so the icon changes with it.
     */
    public boolean readOnly;

    public void setOnDialogLinstener(OnDialogListener onDialogLinstener) {
        this.dialogListener = onDialogLinstener;
    }

    public BaseCustomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseCustomLayout(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_custom_layout, this);
        ButterKnife.bind(this);
        // The TypedArray is recycled once all values are read, before any of them are applied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomView);

        // The indices are positions within R.styleable.CustomView. getDimension returns pixels,
        // defaulting to 14sp in pixels, and the cast truncates (14.7 becomes 14); setTextSize then
        // reads that number as px.
        titleTextSize = (int) typedArray.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // getString gives null when the attribute is absent, and setText(null) shows an empty
        // title.
        title = typedArray.getString(8);
        titleColor = typedArray.getColor(6, getResources().getColor(R.color.common_font_light_blue));

        // The content reads its own indices: 2 for size, 5 for text and 0 for colour.
        contentTextSize = (int) typedArray.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        content = typedArray.getString(5);
        contentColor = typedArray.getColor(0, getResources().getColor(R.color.common_font_dark_black));
        typedArray.recycle();
        //赋值
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mTvTitle.setTextColor(titleColor);

        mTvContent.setText(content);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        mTvContent.setTextColor(contentColor);
    }

    /**
     * 设置内容TextView的文字
     */
    public void setText(String content) {
        mTvContent.setText(content);
    }

    /**
     * 获取内容TextView
     */
    public TextView getTextView() {
        return mTvContent;
    }

    /**
     * Returns the tag, not the shown text, and null until a tag is set. CustomLayoutDialogView
     * stores the chosen key there.
     */
    public String getTextContent() {
        if (mTvContent.getTag() != null) {
            return mTvContent.getTag().toString();
        }
        return null;
    }

    public void setReadOnly(boolean isReadOnly) {
        this.readOnly = isReadOnly;
        // Without a bound content view, only the flag is stored.
        if (mTvContent != null) {
            if (this.readOnly) {
                ViewUtils.setCompoundDrawableResources(getContext(), mTvContent, 0, 0, 0, 0);
            } else {
                ViewUtils.setCompoundDrawableResources(getContext(), mTvContent, 0, 0, R.mipmap.icon_more, 0);
            }
        }
    }

    /**
     * Called by subclasses with the newly chosen value. CustomLayoutDialogView passes the option
     * key.
     */
    public interface OnDialogListener {
        /**
         * 选中了新的选项
         */
        void onValueSelected(String value);
    }
}
