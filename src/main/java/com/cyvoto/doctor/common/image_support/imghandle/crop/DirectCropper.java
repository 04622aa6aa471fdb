/*
 * Runs BaseCropper's queued compression for each image and keeps a reference to the last image
 * passed to crop.
 */
package com.cyvoto.doctor.common.image_support.imghandle.crop;

import com.cyvoto.doctor.common.image_support.imghandle.model.UploadImage;

public class DirectCropper extends BaseCropper {
    private UploadImage source;

    @Override
    public void crop(UploadImage target) {
        super.crop(target);
        this.source = target;
    }

}
