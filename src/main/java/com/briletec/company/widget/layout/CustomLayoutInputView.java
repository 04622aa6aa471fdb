/*
 * A titled row with an editable field in place of a TextView. The attribute constructor inflates
 * common_custom_layout_input, binds the title and the EditText, and applies size, color, hint, a
 * length limit and an optional set of accepted characters from the CustomView attributes.
 * setTextChanged adds a watcher: for the IDCARD type, whenever the text passes
 * RegexUtils.isIDCard18, it sends the birth date extracted from that text to the
 * OnEditChangedListener. getTextContent returns the field's current text.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.briletec.company.R;
import com.briletec.model.enum_type.EnumIdcardType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomLayoutInputView extends LinearLayout {

    @BindView(R.id.common_tv_title)
    TextView mTvTitle;
    @BindView(R.id.common_tv_content)
    EditText mEdContent;

    private String title;
    private String hint;
    private int titleColor;
    private int contentColor;
    private int titleSize;
    private int contentSize;
    private int maxLength;

    private String allowedChars;

    /**
     * Optional; the watcher checks it for null and reads it at each change, so it can be set after
     * setTextChanged.
     */
    private OnEditChangedListener listener;

    public interface OnEditChangedListener {
        void onValueChanged(String value);
    }

    public void setOnEditChanged(OnEditChangedListener listener) {
        this.listener = listener;
    }

    public CustomLayoutInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Delegates to the attribute constructor with no attributes, so it inflates and binds too.
     */
    public CustomLayoutInputView(Context mContext) {
        this(mContext, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_custom_layout_input, this);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomView);
        titleSize = (int) a.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        title = a.getString(8);
        Resources resources = getResources();
        titleColor = a.getColor(6, resources.getColor(R.color.common_font_light_blue));
        contentSize = (int) a.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, resources.getDisplayMetrics()));
        hint = a.getString(3);
        contentColor = a.getColor(0, resources.getColor(R.color.common_font_dark_black));
        // Without the attribute, the limit is 10000 characters.
        maxLength = a.getInteger(4, 10000); //默认10000
        allowedChars = a.getString(1);
        a.recycle();
        //Sets value
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mTvTitle.setTextColor(titleColor);
        mEdContent.setHint(hint);
        mEdContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        mEdContent.setTextColor(contentColor);
        // Replaces any existing filters with this single length filter; setTextLeng later replaces
        // it the same way.
        mEdContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength)});
        if (!TextUtils.isEmpty(allowedChars)) {
            // Limits typed characters to those in allowedChars; for example, "0123456789X" lets
            // only digits and X through.
            mEdContent.setKeyListener(DigitsKeyListener.getInstance(allowedChars));
        }
    }

    public void setText(String s) {
        // Null or empty input leaves the current text untouched, so this method cannot clear the
        // field.
        if (!TextUtils.isEmpty(s)){
            mEdContent.setText(s);
        }
    }

    /**
     * Each call adds another watcher, so calling it twice makes the listener fire twice for each
     * change.
     */
    public void setTextChanged(final String type) {
        mEdContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares against the enum constant's name, so type must be exactly "IDCARD"; any
                // other type adds a watcher that does nothing.
                if (EnumIdcardType.IDCARD.name().equals(type)) {
                   // Fires on every change that leaves the text valid, not only the first time it
                   // becomes valid.
                   if(RegexUtils.isIDCard18(s)) {
                       if (listener != null){
                           listener.onValueChanged(extractBirthDate(s.toString()));
                       }
                   }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提取身份证号码中的出生日期
     */
    public String extractBirthDate(String idCard) {
        String birthday = "";
        // Six leading digits, then eight digits read as yyyyMMdd, then anything; for example,
        // "123456200102150000" gives 2001-02-15.
        Pattern id = Pattern.compile("(\\d{6})(\\d{8})(.*)");
        Pattern bir = Pattern.compile("(\\d{4})(\\d{2})(\\d{2})");
        Matcher m = id.matcher(idCard);
        // matches() requires the whole string to fit, so text with fewer than 14 leading digits
        // leaves birthday empty.
        if (m.matches()) {
            // The outer group is exactly eight digits, so this inner match always succeeds once
            // the outer one has.
            Matcher m1 = bir.matcher(m.group(2));
            if (m1.matches()) {
                birthday = m1.group(1) + "-" + m1.group(2) + "-" + m1.group(3);
                LogUtils.e("xxxx", "身份证截取生日:" + birthday);
            }
        }
        // With no match, the initial empty string is returned, not null.
        return birthday;
    }

    public void setTextLeng(int length) {
        // Replaces every filter, including the one set from the maxLength attribute.
        mEdContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length)});
    }

    public EditText getContentEditText() {
        return mEdContent;
    }

    public String getTextContent() {
        return mEdContent.getText().toString();
    }
}
