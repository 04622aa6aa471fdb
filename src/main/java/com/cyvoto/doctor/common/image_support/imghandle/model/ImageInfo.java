package com.cyvoto.doctor.common.image_support.imghandle.model;

/**
 * A picked image and its upload state.
 */
public class ImageInfo extends UploadImage {

    public ImageInfo() {
        // Runs in every constructor call, so the type is set before any listener sees the object.
        setImageType();
    }

    public String getId() {
        return id;
    }
}
