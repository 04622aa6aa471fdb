package com.cyvoto.doctor.common.image_support.imghandle.model;

import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadTask;

/**
 * An image on its way up: picked from srcPath, compressed or cropped to uploadPath, then uploaded.
 */
public class UploadImage extends UploadTask {
}
