/*
 * A TextView that enlarges its starting text size by FontConfig.textSizeOffset dp in each
 * constructor. It keeps the context for resource lookups in setTextSizeAndColor. Only the size set
 * at construction gets the offset.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.cyvoto.doctor.common.config.FontConfig;
import com.cyvoto.doctor.common.layout.ViewUtils;

public class CustomTextView extends TextView {

    Context context;

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getTextSize is in pixels, so the enlarged value is set as COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + ViewUtils.dpToPx(context, FontConfig.textSizeOffset));
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + ViewUtils.dpToPx(context, FontConfig.textSizeOffset));
    }

    public CustomTextView(Context context) {
        super(context);
        this.context = context;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + ViewUtils.dpToPx(context, FontConfig.textSizeOffset));
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    /**
     * textSize goes through setTextSize(float), so it is read as sp and gets no offset. font must
     * be a color resource id, which is looked up through the stored context.
     */
    public void setTextSizeAndColor(int textSize, int font) {
        setTextSize(textSize);
        setTextColor(context.getResources().getColor(font));
    }
}
