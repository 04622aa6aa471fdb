/*
 * A text view that, once setBGColor is called, paints a rounded fill behind its text. It also
 * paints a translucent white bar over the left part, with a width that follows progress.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class CustomProgressTextView extends CustomTextView {
    private int progress = 0;  // 取值为0-100
    private int bgColor = 0;
    private boolean hasBackground;

    public CustomProgressTextView(Context context) {
        super(context);
    }

    public CustomProgressTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Turns on the background drawing, which shows from the next redraw.
     */
    public void setBGColor(int BGColor) {
        this.bgColor = BGColor;
        hasBackground = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasBackground) {
            return;
        }
        if (getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Using half the height as the corner radius makes the ends fully round.
        int r = height / 2;

        Paint paint = new Paint();
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        // Repaints the bottom-left corner as a square, so only the other three corners stay
        // rounded.
        canvas.drawRect(new RectF(0, r, r, height), paint);

        paint.setARGB(50, 255, 255, 255);
        // The bar spans width*progress/100 pixels, e.g. 120 px on a 300 px view at progress 40;
        // its alpha is 50 out of 255.
        canvas.drawRect(new Rect(0, 0, getWidth() * progress / 100, getHeight()), paint);

        // The text is drawn a second time so it stays visible above the fill and bar painted over
        // the first pass.
        super.onDraw(canvas);
    }
}
