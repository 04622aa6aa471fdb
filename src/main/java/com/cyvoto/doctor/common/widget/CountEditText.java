/*
 * An edit field that caps input length and draws a "count/limit" label in its bottom-right corner.
 * init adds 20 dp of bottom padding so the label, drawn 10 dp above the bottom and 10 dp from the
 * right, sits below the text. The label appears only after setTextLimit has set a limit.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.layout.ViewUtils;

public class CountEditText extends CustomEditText {
    private Context context;
    /**
     * -1 means no limit has been set, and onDraw skips the counter.
     */
    private int textLimit = -1;

    public CountEditText(Context context) {
        super(context);
        init(context);
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);


    }

    void init(Context ctx) {
        // Must be set before dpToPx runs on the next line, because dpToPx reads this field.
        context = ctx;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + dpToPx(20));
    }

    public void setTextLimit(int limit) {
        // Negative limits are ignored; a valid one replaces every existing input filter with a
        // single length filter.
        if (limit >= 0) {
            textLimit = limit;
            InputFilter lengthFilter = new InputFilter.LengthFilter(
                    textLimit); // 设置输入的最大长度
            this.setFilters(new InputFilter[]{lengthFilter});
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textLimit != -1) {
            int count = getText().toString().length();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.common_font_gray));
            // The counter text is four fifths of the field's text size; for example, 20 px text
            // gives a 16 px label.
            paint.setTextSize(getTextSize() * 4 / 5);
            Rect rect = new Rect();
            // With 35 characters and a limit of 200 this draws "35/200", right-aligned by
            // subtracting the measured text width.
            String text = count + "/" + textLimit;
            paint.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, getWidth() - rect.width() - dpToPx(10),
                    getHeight() - dpToPx(10), paint);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return super.getLayoutParams();
    }

    @Override
    public float getY() {
        return super.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
