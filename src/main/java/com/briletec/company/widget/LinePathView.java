/*
 * Each touch stroke grows a smoothed Path. When the finger lifts, the path is painted into an
 * off-screen bitmap and then cleared, so the bitmap collects the finished strokes. onDraw paints
 * that bitmap first and the live path over it. A resize replaces the bitmap and clear erases it.
 * saveToFile writes the bitmap as a PNG, optionally cropped to its inked area.
 */
package com.briletec.company.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: draws what the finger traces and saves it as a PNG.
 */
public class LinePathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    /**
     * Null until onSizeChanged, hence the check before a stroke is committed.
     */
    private Canvas bitmapCanvas;
    private float lastX;
    private float lastY;
    /**
     * Set only by a move, so a bare tap leaves it false.
     */
    private boolean touched;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap rejects a zero side, so each side is at least 1; the fresh bitmap is blank,
        // so touched is reset.
        bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        touched = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control and the midpoint to the new point is the end:
                // last (10,10) and now (20,30) end the segment at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // Reaches the lift point, then commits the stroke to the bitmap and resets the
                // path so it is not drawn twice.
                path.lineTo(x, y);
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                return super.onTouchEvent(event);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        touched = false;
        invalidate();
    }

    public boolean getTouched() {
        return touched;
    }

    /**
     * Writes the signature as a PNG; with clearBlank the empty margin is cut off down to blankPx.
     */
    public void saveToFile(String path, boolean clearBlank, int blankPx) throws IOException {
        Bitmap out = clearBlank ? cropBlank(bitmap, blankPx) : bitmap;
        FileOutputStream stream = new FileOutputStream(path);
        try {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            stream.close();
        }
    }

    private static Bitmap cropBlank(Bitmap source, int blankPx) {
        // The bounds start beyond the opposite edges so the first non-transparent pixel sets all
        // four; right stays -1 when no pixel is found.
        int left = source.getWidth();
        int top = source.getHeight();
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                if (Color.alpha(source.getPixel(x, y)) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return source;
        }
        // Widens the inked box by blankPx and clamps it to the bitmap: ink at x 10..50 in a
        // 100-wide bitmap with blankPx 20 gives left 0, right 70 and width 71.
        left = Math.max(0, left - blankPx);
        top = Math.max(0, top - blankPx);
        right = Math.min(source.getWidth() - 1, right + blankPx);
        bottom = Math.min(source.getHeight() - 1, bottom + blankPx);
        return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
    }
}
