/*
 * Builds a labelled text-entry row. The attribute constructor inflates common_custom_layout_input,
 * binds the title TextView and content EditText, and applies the title, hint, sizes, colours, a
 * length limit and an optional set of allowed characters from the CustomView attributes.
 * setTextChanged adds a watcher that, for the IDCARD type, passes the birthday taken from a valid
 * 18-character ID number to the listener set through setOnEditChanged. getTextContent and
 * getContentEditText expose the entry.
 */
package com.briletec.tax.widget.layout;

import android.content.Context;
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
import com.briletec.model.enum_type.EnumIdcardType;
import com.briletec.tax.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义文本输入view
 */
public class CustomLayoutInputView extends LinearLayout {
    @BindView(R.id.common_tv_title)
    TextView mTvTitle;
    @BindView(R.id.common_tv_content)
    EditText mEdContent;
    private String title;
    private String hint;

    private int titleTextSize;
    private int contentTextSize;
    private int titleColor;
    private int contentColor;

    private int maxLength;
    private String digits;
    private OnEditChangedListener editListener;

    public void setOnEditChanged(OnEditChangedListener editListener) {
        this.editListener = editListener;
    }

    /**
     * This constructor inflates and binds; the context-only one delegates here with no
     * attributes.
     */
    public CustomLayoutInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomLayoutInputView(Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_custom_layout_input, this);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomView);

        // Uses the same indices and px handling as BaseCustomLayout: 7 title size, 8 title, 6
        // title colour, 2 content size, 0 content colour. The float is cut to an int.
        titleTextSize = (int) typedArray.getDimension(7, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        title = typedArray.getString(8);
        titleColor = typedArray.getColor(6,
            getResources().getColor(R.color.common_font_light_blue));

        contentTextSize = (int) typedArray.getDimension(2, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // Index 3 is the hint here, where BaseCustomLayout reads index 5 as content text.
        hint = typedArray.getString(3);
        contentColor = typedArray.getColor(0,
            getResources().getColor(R.color.common_font_dark_black));
        // Without the attribute, the limit is 10000 characters.
        maxLength = typedArray.getInteger(4, 10000);
        digits = typedArray.getString(1);
        typedArray.recycle();
        //赋值
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mTvTitle.setTextColor(titleColor);

        mEdContent.setHint(hint);
        mEdContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        mEdContent.setTextColor(contentColor);
        // setFilters replaces the whole filter array, so setTextLeng later swaps this limit rather
        // than adding to it.
        mEdContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (!TextUtils.isEmpty(digits)) {
            // Key input is limited to the listed characters. Without a digits attribute, the
            // EditText keeps its own key listener.
            mEdContent.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public void setText(String content) {
        // Null or empty input is ignored, so this cannot clear the field.
        if (!TextUtils.isEmpty(content)) {
            mEdContent.setText(content);
        }
    }

    public void setTextChanged(String type){
        // Each call adds one more watcher; two calls make the listener fire twice per change.
        mEdContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // type is compared with the IDCARD constant name. editListener is read on every
                // change, so setOnEditChanged may come before or after this call. The listener
                // fires on each change while the text passes isIDCard18.
                if (EnumIdcardType.IDCARD.name().equals(type) && RegexUtils.isIDCard18(s)
                    && editListener != null) {
                    editListener.onBirthdayParsed(extractBirthday(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //从身份证提取生日
    public String extractBirthday(String s){
        String birthday = "";
        // Six leading digits, eight birth digits, then anything. matches() needs the whole input
        // to fit: for 123456199003070000, group 2 is 19900307 and the result is 1990-03-07.
        Pattern p = Pattern.compile("(\\d{6})(\\d{8})(.*)"); //身份证号的正则表达式
        Pattern p1 = Pattern.compile("(\\d{4})(\\d{2})(\\d{2})"); //生日的正则表达式
        Matcher m = p.matcher(s);
        if(m.matches()){
            Matcher m1 = p1.matcher(m.group(2));
            if(m1.matches()){
                birthday = m1.group(1)+"-"+m1.group(2)+"-"+m1.group(3);
                LogUtils.e("xxxx","身份证截取生日:"+birthday);
            }
        }

        // Empty string when the input does not fit the pattern.
        return birthday;
    }

    /**
     * Replaces every filter, including the limit from the maxLength attribute.
     */
    public void setTextLeng(int leng) {
        mEdContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(leng)});
    }

    public interface OnEditChangedListener {
        void onBirthdayParsed(String birthday);
    }

    /**
     * Gives direct access to the field, for listeners or input types not covered here.
     */
    public EditText getContentEditText(){
        return mEdContent;
    }

    public String getTextContent(){
        return mEdContent.getText().toString();
    }
}
