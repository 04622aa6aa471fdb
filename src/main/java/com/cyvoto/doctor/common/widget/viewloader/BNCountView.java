/*
 * Text view used as a count badge. Each constructor calls initBadge, which reapplies the
 * background through ViewUtils.setBackground once layout has given the view a height.
 */
package com.cyvoto.doctor.common.widget.viewloader;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.cyvoto.doctor.common.layout.ViewUtils;

public class BNCountView extends AppCompatTextView {

    public BNCountView(Context context) {
        super(context);
        initBadge(context);

    }

    public BNCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBadge(context);

    }

    public void initBadge(Context context) {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so this runs on every layout pass. For example, a
                // view 40px high passes 20 along with the red color string.
                int h = getHeight();
                ViewUtils.setBackground(BNCountView.this, h / 2, "#ff0000");
            }
        });

    }

}
