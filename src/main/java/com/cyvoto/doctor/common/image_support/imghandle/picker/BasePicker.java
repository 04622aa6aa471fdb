/*
 * Holds the settings shared by pickers: the attached Activity and request code, single or multiple
 * selection (single by default), a maximum count that defaults to 9, and the callback.
 * onActivityResult does nothing unless a subclass overrides it.
 */
package com.cyvoto.doctor.common.image_support.imghandle.picker;

import android.app.Activity;
import android.content.Intent;

public abstract class BasePicker implements Picker {
    protected Activity activity;
    protected int requestCode;
    protected boolean multiple = false;
    protected int maxCount = 9;
    protected PickCallback callback;

    @Override
    public void attach(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    @Override
    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setCallback(PickCallback callback) {
        this.callback = callback;
    }

}
