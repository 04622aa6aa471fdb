/*
 * A pull-to-refresh header for PtrFrameLayout that shows an image and a status line. Most
 * lifecycle callbacks only set state; refresh begin and refresh complete also start and stop a
 * frame animation. onUIPositionChange reads state on every move, choosing the image from the pull
 * percentage and the text for the current stage. None of its cases match STATE_RESET, so position
 * changes after a reset change nothing until the next prepare.
 */
package com.cyvoto.doctor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CustomRefreshHeader extends FrameLayout implements
        PtrUIHandler {
    Context context;

    public CustomRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private TextView remainTextView;
    private ImageView manImageView;


    private AnimationDrawable loadingAnimation;

    public static final int STATE_RESET = -1;
    public static final int STATE_PREPARE = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_COMPLETE = 2;
    /**
     * Defaults to 0, which equals STATE_PREPARE, so position changes that arrive before any
     * callback are handled as a pull being prepared.
     */
    private int state;

    public static final int MAX_PROGRESS = 100;

    private void initView(Context context) {
        this.context = context;
        // Inflated with this view as parent so layout params are resolved, but not attached;
        // addView attaches it below.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R
                .layout.custom_refresh_header_view, this, false);
        remainTextView = (TextView) view.findViewById(R.id.tv_remain);
        manImageView = (ImageView) view.findViewById(R.id.iv_man);
        addView(view);

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        state = STATE_RESET;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        state = STATE_PREPARE;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        state = STATE_REFRESHING;
        // Replacing the background here means the drawable read back next is the animation
        // resource; the cast requires pull_load_anim to be an animation-list.
        manImageView.setBackgroundResource(R.drawable.pull_load_anim);
        // 通过 AnimationDrawable 来获取动画图片资源
        loadingAnimation = (AnimationDrawable) manImageView.getBackground();
        // The check avoids restarting an animation that is already running.
        if (!loadingAnimation.isRunning())
            loadingAnimation.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        state = STATE_COMPLETE;
        // The null check covers a completion that arrives before any refresh has begun. The last
        // animation frame stays as the background until a later pull sets a loading image.
        if (loadingAnimation != null && loadingAnimation.isRunning())
            loadingAnimation.stop();
    }


    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        switch (state) {
            case STATE_PREPARE:
                // Frames are picked in 0.1 steps of pull percentage. Below 0.7 gives loading_1,
                // 0.75 gives loading_2 and 1.25 gives loading_7; at 1.8 or more the image is left
                // as it was.
                if (indicator.getCurrentPercent() < 0.7) {
                    manImageView.setBackgroundResource(R.drawable.loading_1);
                } else if (indicator.getCurrentPercent() < 0.8) {
                    manImageView.setBackgroundResource(R.drawable.loading_2);
                } else if (indicator.getCurrentPercent() < 0.9) {
                    manImageView.setBackgroundResource(R.drawable.loading_3);
                } else if (indicator.getCurrentPercent() < 1) {
                    manImageView.setBackgroundResource(R.drawable.loading_4);
                } else if (indicator.getCurrentPercent() < 1.1) {
                    manImageView.setBackgroundResource(R.drawable.loading_5);
                } else if (indicator.getCurrentPercent() < 1.2) {
                    manImageView.setBackgroundResource(R.drawable.loading_6);
                } else if (indicator.getCurrentPercent() < 1.3) {
                    manImageView.setBackgroundResource(R.drawable.loading_7);
                } else if (indicator.getCurrentPercent() < 1.4) {
                    manImageView.setBackgroundResource(R.drawable.loading_8);
                } else if (indicator.getCurrentPercent() < 1.5) {
                    manImageView.setBackgroundResource(R.drawable.loading_9);
                } else if (indicator.getCurrentPercent() < 1.6) {
                    manImageView.setBackgroundResource(R.drawable.loading_10);
                } else if (indicator.getCurrentPercent() < 1.7) {
                    manImageView.setBackgroundResource(R.drawable.loading_11);
                } else if (indicator.getCurrentPercent() < 1.8) {
                    manImageView.setBackgroundResource(R.drawable.loading_12);
                }
                // The prompt switches at 1.2, so at 1.25 the text is ref_release while the image
                // is loading_7.
                if (indicator.getCurrentPercent() < 1.2) {
                    remainTextView.setText(context.getString(R.string.ref_down));

                } else {
                    remainTextView.setText(context.getString(R.string.ref_release));

                }
                break;
            // The refreshing and complete states set only the text; the image is driven by the
            // animation or left alone.
            case STATE_REFRESHING:
                remainTextView.setText(context.getString(R.string.ref_updateing));
                break;
            case STATE_COMPLETE:

                remainTextView.setText(context.getString(R.string.ref_complete));
                break;
        }

    }
}
