/*
 * An ImageView that clips its image to a rounded rectangle with 30 px corners. Each onDraw first
 * renders the normal image into an offscreen bitmap and paints an opaque rounded mask into a
 * second bitmap. It then draws the image onto that mask with SRC_IN, so only pixels inside the
 * mask remain, and copies the result to the real canvas.
 */
package com.cyvoto.doctor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvoto.doctor.common.layout.ViewUtils;

@SuppressLint("AppCompatCustomView")
public class CustomRangImageView extends ImageView {
    private Context context;

    public CustomRangImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomRangImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bitmap.createBitmap rejects a zero size, so nothing is drawn until the view has been
        // laid out.
        if (getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // dp2px reads context, which both constructors set.
        int pixel = ViewUtils.dpToPx(context, 6);
        // Two view-sized ARGB_8888 bitmaps are allocated on every draw at 4 bytes per pixel, e.g.
        // 160,000 bytes each for a 200 by 200 view.
        Bitmap temp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap
                .Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(temp);
        super.onDraw(canvasTemp);
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap
                .Config.ARGB_8888);
        Canvas canvas2 = new Canvas(output);
        canvas2.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setARGB(0xFF, 0, 0, 0xFF);
        // Only this shape's alpha matters: it marks the pixels that SRC_IN will keep.
        canvas2.drawRoundRect(new RectF(0, 0, width, height), 30, 30, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff
                .Mode.SRC_IN));
        paint.setARGB(0xff, 0, 0xff, 0);
        // SRC_IN keeps the image only where the mask is opaque, so the corners outside the rounded
        // rectangle become transparent.
        canvas2.drawBitmap(temp, 0, 0, paint);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(output, 0, 0, new Paint());
    }
}
