/*
 * An EditText that enlarges its starting text size by FontConfig.textSizeOffset dp in each
 * constructor; for example, an offset of 2 at density 3 adds 6 px. Later setTextSize calls are not
 * adjusted.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.cyvoto.doctor.common.config.FontConfig;
import com.cyvoto.doctor.common.layout.ViewUtils;

public class CustomEditText extends EditText {
    public CustomEditText(Context context) {
        super(context);
        // getTextSize returns pixels, so the sum is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + ViewUtils.dpToPx(context, FontConfig.textSizeOffset));
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + ViewUtils.dpToPx(context, FontConfig.textSizeOffset));
    }
}
