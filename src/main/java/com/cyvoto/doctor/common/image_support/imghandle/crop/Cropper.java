/*
 * Contract for croppers: attach an Activity and request code, set a callback, then call crop.
 * Implementations that start another activity need onActivityResult forwarded to them, and each
 * processed image comes back through CropCallback.onCropped.
 */
package com.cyvoto.doctor.common.image_support.imghandle.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyvoto.doctor.common.image_support.imghandle.model.UploadImage;

/**
 * 图片裁剪
 */
public interface Cropper {
    void attach(Activity activity, int requestCode);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setCallback(CropCallback callback);

    String getPathFromUri(Uri uri);

    /**
     * 处理图片，完成后回调
     */
    void crop(UploadImage targets);

    /**
     * 图片裁剪完后的回调
     */
    interface CropCallback {
        void onCropped(UploadImage target);
    }
}
