/*
 * An edit field with a right-hand icon whose tap either clears the text or toggles password
 * masking, depending on clearOnUp. A text watcher registered on the field itself shows the icon
 * only while there is text and clearVisible is set. onTouchEvent reacts only while that icon is
 * shown, and it hit-tests the padding area the icon occupies.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvoto.doctor.common.R;

public class ClearEditText extends CustomEditText implements TextWatcher {

    private Drawable clearDrawable;
    private boolean clearOnUp = true;  //点击箭头图标的响应事件是清空输入框还是密码显示与隐藏
    private boolean passwordVisible = true;
    private boolean clearVisible = true;

    /**
     * Removes the right icon at once; later text changes keep it hidden until this is called again
     * with true.
     */
    public void setClearBtn(boolean visible) {
        clearVisible = visible;
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null,
                null, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = getResources()
                .getDrawable(R.drawable.ease_search_clear_normal);
        // 设置监听
        this.addTextChangedListener(this);
    }


    /**
     * 设置清除图标为自定义的图标
     */
    public void setClearIcon(int resId, boolean clearOnUp) {
        // Only swaps the stored drawable; it reaches the screen the next time afterTextChanged
        // reapplies the compound drawables.
        clearDrawable = getResources().getDrawable(resId);
        this.clearOnUp = clearOnUp;
        postInvalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The left drawable is carried over in both branches, so only the right slot changes.
        if (s.length() > 0 && clearVisible) {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                    null, clearDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                    null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area lies between the right edge of the text area and the right padding,
                // which covers the icon and its drawable padding: with width 500, paddingRight 20
                // and totalPaddingRight 70, x must fall between 430 and 480.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));


                if (touchable && clearOnUp) {
                    this.setText("");
                }

            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {//密码显示和隐藏
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));


                // In toggle mode the tap acts on press, not on release. passwordVisible starts
                // true, so the first tap sets icon_drzy and shows plain text, and the next tap
                // sets icon_dryc and masks the text again.
                if (touchable && !clearOnUp) {
                    setSelection(getText().length());
                    if (passwordVisible) {
                        setClearIcon(R.mipmap.icon_drzy, false);
                        setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                        passwordVisible = !passwordVisible;
                    } else {
                        setClearIcon(R.mipmap.icon_dryc, false);
                        setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                        passwordVisible = !passwordVisible;
                    }

                }
            }
        }
        // Always falls through to the EditText handling, so cursor placement and focus still
        // happen on icon taps.
        return super.onTouchEvent(event);
    }


}
