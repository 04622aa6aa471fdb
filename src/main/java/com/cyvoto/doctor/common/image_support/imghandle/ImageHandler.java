/*
 * Takes images from a picker through compression or cropping to upload. The picker's callback
 * turns the picked uris and paths into one path list. onImagesPicked wraps each path in an
 * ImageInfo and hands it to the cropper when cropping is on and a cropper is set, or else to the
 * compressor. Both share cropCallback, which reports the start of the upload and passes the image
 * to the UploadManager. That manager's listener forwards results and progress. The host screen
 * must forward its onActivityResult, and each step reads the current listener, so with none set
 * nothing is reported.
 */
package com.cyvoto.doctor.common.image_support.imghandle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyvoto.doctor.common.image_support.imghandle.crop.Cropper;
import com.cyvoto.doctor.common.image_support.imghandle.crop.DirectCropper;
import com.cyvoto.doctor.common.image_support.imghandle.model.ImageInfo;
import com.cyvoto.doctor.common.image_support.imghandle.model.UploadImage;
import com.cyvoto.doctor.common.image_support.imghandle.picker.CameraPicker;
import com.cyvoto.doctor.common.image_support.imghandle.picker.Picker;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadManager;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadTask;
import com.cyvoto.doctor.common.image_support.imghandle.upload.Uploader;
import com.cyvoto.doctor.common.net.ApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images, compresses them (or crops them when cropping is on) and uploads them, reporting
 * each step to its listener.
 */
public class ImageHandler {

    /**
     * Request codes given to attach(): the picker uses one, and the compressor and any cropper
     * share the other.
     */
    static final int REQUEST_PICK = 0x3101;
    static final int REQUEST_CROP = 0x3102;

    /** Chooses the images; its start() opens the selector. */
    public Picker imagePicker;
    public UploadManager uploader;
    /** Space between the images of a grid that shows them. */
    public int imagesPadding;

    private final Activity activity;
    /**
     * Always present; used when cropping is off or no cropper is set, and also to turn picked uris
     * into file paths.
     */
    private final Cropper compressor = new DirectCropper();
    private Cropper cropper;
    private boolean cropEnabled;
    private int imagePadding;
    private ImageHandlerListener listener;
    /** A compressed or cropped image is uploaded next. */
    private final Cropper.CropCallback cropCallback = new Cropper.CropCallback() {
        @Override
        public void onCropped(UploadImage target) {
            if (listener != null) {
                // The cast expects the target to be the ImageInfo that onImagesPicked passed to
                // crop().
                listener.onUploadStart(true, (ImageInfo) target);
            }
            uploader.upload(target);
        }
    };

    public ImageHandler(Activity activity, ApiService uploadApi) {
        this.activity = activity;
        imagePicker = new CameraPicker();
        imagePicker.attach(activity, REQUEST_PICK);
        imagePicker.setMultiple(true);
        imagePicker.setCallback(new Picker.PickCallback() {
            @Override
            public void onPicked(List<Uri> uriList, List<String> pathList) {
                // Plain paths come first, then one path per uri in picker order; either list may
                // be null.
                List<String> paths = new ArrayList<>();
                if (pathList != null) {
                    paths.addAll(pathList);
                }
                if (uriList != null) {
                    for (Uri uri : uriList) {
                        paths.add(compressor.getPathFromUri(uri));
                    }
                }
                onImagesPicked(paths);
            }
        });
        // The compressor is attached and wired when the handler is built, so it can work even if
        // setCropper is never called.
        compressor.attach(activity, REQUEST_CROP);
        compressor.setCallback(cropCallback);
        uploader = new UploadManager(uploadApi);
        uploader.setListener(new Uploader.UploadListener() {
            @Override
            public void onAdded(UploadTask image) {
            }

            @Override
            public void onSuccess(UploadTask result) {
                if (listener != null) {
                    // Success and failure both arrive as onUploadResult, told apart by the
                    // boolean; the cast expects the task to be one of the ImageInfo objects
                    // uploaded above.
                    listener.onUploadResult(true, (ImageInfo) result);
                }
            }

            @Override
            public void onFailed(UploadTask task) {
                if (listener != null) {
                    listener.onUploadResult(false, (ImageInfo) task);
                }
            }

            @Override
            public void onProgress(UploadTask result) {
                if (listener != null) {
                    // Progress is keyed by the task's id so a grid can find the matching cell.
                    listener.onUploadProgress(result.id, result.getProgress());
                }
            }
        });
    }

    /**
     * The listener hears about each image, then the whole list, before any processing starts, so
     * settings it makes on an ImageInfo are in place when it is compressed or cropped.
     */
    private void onImagesPicked(List<String> paths) {
        List<ImageInfo> images = new ArrayList<>();
        for (String path : paths) {
            ImageInfo info = new ImageInfo();
            info.setSrcPath(path);
            if (listener != null) {
                listener.onImageSelected(true, info);
            }
            images.add(info);
        }
        if (listener != null) {
            listener.onImagesSelected(true, images);
        }
        // Chosen once per pick: cropping needs both the flag and a cropper, otherwise every image
        // of this pick is compressed.
        Cropper active = cropEnabled && cropper != null ? cropper : compressor;
        for (ImageInfo info : images) {
            active.crop(info);
        }
    }

    /** The cropper used when cropping is on. */
    public void setCropper(Cropper cropper) {
        // Gives the cropper the shared request code and callback, so its output is uploaded like
        // compressed images.
        this.cropper = cropper;
        cropper.attach(activity, REQUEST_CROP);
        cropper.setCallback(cropCallback);
    }

    /**
     * Read in onImagesPicked and onActivityResult, so a change applies from the next pick or
     * result.
     */
    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setImagePadding(int imagePadding) {
        this.imagePadding = imagePadding;
    }

    public void setUploadFileApi(ApiService uploadApi) {
        // Changes where the already-built UploadManager sends files.
        uploader.setConfigProvider(uploadApi);
    }

    public void setImageHandlerListener(ImageHandlerListener listener) {
        this.listener = listener;
    }

    /** Hands on the results of the selector and of the cropper; the host screen calls it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result; the cropper sees them only while it is set and cropping is
        // on.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        if (cropper != null && cropEnabled) {
            cropper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The steps of picking and uploading; override the ones needed.
     */
    public abstract static class ImageHandlerListener {
        /** The images chosen in one pick. */
        public void onImagesSelected(boolean result, List<ImageInfo> images) {
        }

        /** One chosen image, before it is processed, so its upload type can be set. */
        public void onImageSelected(boolean result, ImageInfo image) {
        }

        public void onUploadStart(boolean result, ImageInfo image) {
        }

        public void onUploadResult(boolean success, ImageInfo image) {
        }

        public void onUploadProgress(String id, int progress) {
        }

        public void onImagesCleared(String cleared, int firstIndex) {
        }
    }
}
