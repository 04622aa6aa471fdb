/*
 * A titled row view: the attribute constructor inflates common_custom_layout into this view, binds
 * the title, the clickable content container and the content text with ButterKnife, and then
 * styles both texts from the CustomView attributes. Sizes default to 14sp and colors to theme
 * resources. Subclasses add click handling on the content container and share the mTvContent,
 * listener and arrowHidden fields. getTextContent reports the content text's tag rather than its
 * visible text, so a subclass that stores a key in the tag can return that key while showing a
 * label.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.content.res.Resources;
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
import com.briletec.company.R;
import com.briletec.company.util.OrderedMap;

public class BaseCustomLayout extends LinearLayout {

    @BindView(R.id.common_tv_title)
    TextView mTvTitle;
    @BindView(R.id.common_ly_content)
    LinearLayout mLyContent;
    @BindView(R.id.common_tv_content)
    TextView mTvContent;

    private String title;
    private String content;
    private int titleColor;
    private int contentColor;
    private int titleSize;
    private int contentSize;

    /**
     * Public so subclass pickers can report a chosen value; it may be null, so callers check it
     * before use.
     */
    public OnDialogListener listener;
    private OrderedMap<String, String> options;
    /**
     * CustomCountryDialogView reads this to decide whether a tap opens its picker; it is changed
     * through setArrowHidden.
     */
    public boolean arrowHidden;

    public void setOnDialogLinstener(OnDialogListener listener) {
        this.listener = listener;
    }

    public BaseCustomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BaseCustomLayout(Context mContext) {
        super(mContext);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflation must come before ButterKnife.bind, because binding looks up the ids inside the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.common_custom_layout, this);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomView);
        // getDimension returns pixels, and the default converts 14sp with the display metrics; for
        // example, 14sp at a scaled density of 2.0 gives 28px, and the int cast truncates any
        // fraction.
        titleSize = (int) a.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        title = a.getString(8);
        Resources resources = getResources();
        titleColor = a.getColor(6, resources.getColor(R.color.common_font_light_blue));
        contentSize = (int) a.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, resources.getDisplayMetrics()));
        content = a.getString(5);
        contentColor = a.getColor(0, resources.getColor(R.color.common_font_dark_black));
        // The TypedArray is recycled before the views are styled, since every value has already
        // been copied into a field.
        a.recycle();
        //Sets value
        mTvTitle.setText(title);
        // COMPLEX_UNIT_PX is used because titleSize is already in pixels; the default sp unit
        // would scale it a second time.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mTvTitle.setTextColor(titleColor);
        mTvContent.setText(content);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        mTvContent.setTextColor(contentColor);
    }

    public void setText(String s) {
        mTvContent.setText(s);
    }

    public TextView getTextView() {
        return mTvContent;
    }

    public String getTextContent() {
        // Returns null when no tag has been set, for example before any selection, even if text is
        // visible.
        return mTvContent.getTag() != null ? mTvContent.getTag().toString() : null;
    }

    public void setArrowHidden(boolean arrowHidden) {
        this.arrowHidden = arrowHidden;
        // Hiding clears all four compound drawables; showing puts icon_more in the third of the
        // four drawable slots.
        if (mTvContent != null) {
            if (arrowHidden) {
                ViewUtils.setCompoundDrawableResources(getContext(), mTvContent, 0, 0, 0, 0);
            } else {
                ViewUtils.setCompoundDrawableResources(getContext(), mTvContent, 0, 0, R.mipmap.icon_more, 0);
            }
        }
    }

    public interface OnDialogListener {
        void onValueSelected(String value);
    }
}
