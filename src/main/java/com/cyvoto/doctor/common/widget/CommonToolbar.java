/*
 * Builds a title bar from the common_toolbar layout and passes taps on its left and right texts to
 * one OnToolbarClickListener. The click handlers read the listener field at tap time, so
 * setListener can be called at any point, and while it is null, taps are ignored.
 */
package com.cyvoto.doctor.common.widget;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;

/**
 * The title bar above a screen: a back text on the left, the title, and an optional text action
 * on the right.
 */
public class CommonToolbar extends FrameLayout {

    private final TextView leftText;
    private final TextView mainTitle;
    private final TextView rightText;
    private OnToolbarClickListener listener;

    public CommonToolbar(Context context) {
        super(context);
        // attachToRoot true makes the inflated views children of this frame, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this, true);
        leftText = (TextView) findViewById(R.id.toolbar_left);
        mainTitle = (TextView) findViewById(R.id.toolbar_title);
        rightText = (TextView) findViewById(R.id.toolbar_right);
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftIconClickListener(v);
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightIconClickListener(v);
                }
            }
        });
    }

    public void setListener(OnToolbarClickListener listener) {
        this.listener = listener;
    }

    public void setMainTitle(String title) {
        mainTitle.setText(title);
    }

    /** Shows the right-hand action with this text; null hides it. */
    public void setMainTitleRightText(String text) {
        rightText.setText(text);
        // Null hides the action and frees its space; an empty string keeps it shown with no text.
        rightText.setVisibility(text == null ? GONE : VISIBLE);
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getMainTitle() {
        return mainTitle;
    }

    /**
     * colorRes is a color resource id, not a color value; it is resolved against this view's
     * resources and painted on the toolbar_bar view.
     */
    public void setTitleBarBackgroundColor(int colorRes) {
        findViewById(R.id.toolbar_bar).setBackgroundColor(ResourcesCompat.getColor(getResources(), colorRes, null));
    }

    /**
     * Taps on the two ends of the bar.
     */
    public interface OnToolbarClickListener {
        void onLeftIconClickListener(View v);

        void onRightIconClickListener(View v);
    }
}
