/*
 * An ImageView that works as an on/off switch. Each click flips a stored flag, swaps the image
 * between icon_open and icon_off, and then passes the click on to whatever listener the app set.
 */
package com.cyvoto.doctor.common.image_support.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyvoto.doctor.common.R;

@SuppressLint("AppCompatCustomView")
public class BNSwitchView extends ImageView {
    private boolean on;
    private OnClickListener clickListener;

    public BNSwitchView(Context context) {
        super(context);
        initView();
    }

    public BNSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        // on is still false here, so a new switch starts out showing icon_off.
        setOn(on);
        setClickable(true);
        // The handler is registered on super, so the overridden setOnClickListener below cannot
        // replace this toggle handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the outside listener runs, so isOn() called inside that
                // listener already returns the new value.
                on = !on;
                setOn(on);
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    /**
     * Changes only the flag and the image; it does not call the click listener.
     */
    public void setOn(boolean on) {
        this.on = on;
        setImageResource(on ? R.mipmap.icon_open : R.mipmap.icon_off);
    }

    /**
     * Stores the listener for the internal handler to call after toggling, instead of installing
     * it on the view.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

}
