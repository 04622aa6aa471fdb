/*
 * Builds the image-picker request. getInstance returns a new builder on every call. multi, single,
 * count and showCamera set the options, and start sends them as extras and opens
 * ImageSelectorActivity for a result under requestCode.
 */
package com.cyvoto.doctor.common.image_support;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the image selector; the chosen paths come back to the activity in the extra
 * {@link #EXTRA_RESULT}.
 */
public class ImageSelector {

    /**
     * A caller reads the chosen file paths as a string ArrayList from this extra in
     * onActivityResult.
     */
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_COUNT = "count";
    static final String EXTRA_SHOW_CAMERA = "show_camera";

    private boolean multi;
    /**
     * Defaults to 9; the picker enforces it only in multi mode.
     */
    private int count = 9;
    private boolean showCamera;

    public static ImageSelector getInstance() {
        return new ImageSelector();
    }

    public ImageSelector multi() {
        multi = true;
        return this;
    }

    public ImageSelector single() {
        multi = false;
        return this;
    }

    public ImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public ImageSelector showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MULTI, multi);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        activity.startActivityForResult(intent, requestCode);
    }
}
