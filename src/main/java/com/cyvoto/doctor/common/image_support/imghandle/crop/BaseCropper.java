/*
 * Compresses images one at a time and reports each result through the cropper's callback. crop
 * does one of three things: it queues the image while a compression runs, finishes at once for an
 * image in state 4, or starts a Compressor job. Both the success and failure paths of that job
 * lead to onCropFinished. onCropFinished clears the busy flag, calls the callback, then polls the
 * next queued image and runs crop on it, so queued work drains in arrival order.
 */
package com.cyvoto.doctor.common.image_support.imghandle.crop;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyvoto.doctor.common.base.BaseApplication;
import com.cyvoto.doctor.common.image_support.imghandle.compress.CompressListener;
import com.cyvoto.doctor.common.image_support.imghandle.compress.Compressor;
import com.cyvoto.doctor.common.image_support.imghandle.model.UploadImage;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BaseCropper implements Cropper {
    protected Activity activity;
    protected int requestCode;
    protected CropCallback callback;
    /**
     * True while a compression is in flight; being static, it allows one job at a time across
     * every cropper instance.
     */
    private static boolean busy = false;

    /**
     * Images waiting while busy is set; they are polled by whichever instance finishes next, so
     * they reach that instance's callback.
     */
    static Queue<UploadImage> pending = new LinkedBlockingQueue<>();

    @Override
    public void attach(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        String image_path = null;
        // Reads the file path column of the first row; a query with no rows leaves null.
        if (cursor.moveToFirst()) {
            image_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();

        return image_path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void crop(final UploadImage target) {

        if (busy) {
            pending.add(target);
            return;
        }

        //如果已经处理过，直接完成
        if (target.getState() == 4) {
            onCropFinished(target);
        } else {
            // Set before launching so that a crop call arriving during compression is queued
            // instead of starting a second job.
            busy = true;
            Compressor.get(BaseApplication.getInstance())
                    .load(new File(target.getSrcPath()))
                    .setLevel(3)
                    .setListener(new CompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            target.setUploadPath(file.getPath());
                            onCropFinished(target);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //压缩失败直接上传源图片
                            target.setUploadPath(target.getSrcPath());
                            onCropFinished(target);
                        }
                    })
                    .launch();
        }
    }

    public void onCropFinished(UploadImage target) {
        busy = false;
        if (callback != null) {
            callback.onCropped(target);
        }
        if (pending.size() > 0) {
            crop(pending.poll());
        }
    }


}
