/*
 * A text view that, after setBGColor, paints a rounded rectangle in that color behind its text,
 * before the normal text drawing.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class CustomRangTextView extends CustomTextView {
    private int bgColor = 0;
    private boolean hasBgColor;

    public CustomRangTextView(Context context) {
        super(context);
    }

    public CustomRangTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBGColor(int BGColor) {
        this.bgColor = BGColor;
        hasBgColor = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasBgColor) {
            // With a background color set and no width yet, this returns before super.onDraw, so
            // the text is not drawn either.
            if (getWidth() == 0) {
                return;
            }
            int width = getWidth();
            int height = getHeight();
            // The corner radius is a tenth of the height, e.g. 5 px for a view 50 px tall.
            int r = height / 10;

            Paint paint = new Paint();
            paint.setColor(bgColor);
            canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        }
        super.onDraw(canvas);


    }
}
