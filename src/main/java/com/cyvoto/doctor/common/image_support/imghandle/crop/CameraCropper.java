/*
 * Sends an image to the system crop activity and reports the cropped file's path. crop stores the
 * target and calls startCrop. startCrop names a temporary .jpg.tmp file in the cache directory,
 * wraps it and the source file in URIs, grants the crop apps access and starts the activity for
 * result. On a matching result, onActivityResult points the target's upload path at that file,
 * sets its upload type to "editor" and calls the callback directly, bypassing BaseCropper's
 * compression queue.
 */
package com.cyvoto.doctor.common.image_support.imghandle.crop;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cache.CacheDirectories;
import com.cyvoto.doctor.common.image_support.imghandle.model.UploadImage;
import com.blankj.utilcode.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 裁切图片,调用系统裁切APP,裁切结果保存到缓存目录的临时文件
 */
public class CameraCropper extends BaseCropper {

    /**
     * Path the crop app is asked to write to; it must name the same file buildTempUri wraps,
     * because onActivityResult hands this path on.
     */
    String outputPath;
    private String authority;
    /**
     * Kept between crop and onActivityResult; a second crop before the result arrives replaces it.
     */
    private UploadImage target;

    /**
     * The FileProvider authority is this value with ".fileProvider" appended.
     */
    public CameraCropper(String authority) {
        this.authority = authority;
    }

    @Override
    public void crop(UploadImage target) {
        //存起来，裁剪完成后再用
        this.target = target;
        startCrop(target.getSrcPath());

    }

    public void startCrop(String path) {
        try {
            // 设置时间格式
            SimpleDateFormat sDateFormat = new SimpleDateFormat("");
            String date = sDateFormat.format(new Date());
            // 裁剪后保存到文件中
            String rootDir = CacheDirectories.getCachePath("");
            // Built from the same root and date string as buildTempUri, so the recorded path and
            // the output URI refer to one file.
            outputPath = rootDir + "/" + date + ".jpg" + ".tmp";
            Uri tempUri = buildTempUri(date);
            Intent i = new Intent("com.android.camera.action.CROP");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            File file = new File(path);
            // If the source file is missing, no activity starts and the callback is never called.
            if (file.exists()) {
                Uri uri = buildFileUri(path);
                i.setDataAndType(uri, "image/*");
                i.putExtra("crop", "true");
                i.putExtra("aspectX", 1); // 裁剪框比例
                i.putExtra("aspectY", 1);
                i.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                i.putExtra("noFaceDetection", true); // no face detection
                // False asks the crop app to write to EXTRA_OUTPUT rather than return the bitmap
                // inside the result Intent.
                i.putExtra("return-data", false);

                // 为可处理裁切的应用授予临时文件读写权限
                PackageManager mPackageManager = Utils.getContext().getPackageManager();
                List<ResolveInfo> mResolveInfoList = mPackageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

                // FileProvider content URIs need an explicit grant to each package that may handle
                // the crop Intent.
                for (ResolveInfo mInfo : mResolveInfoList) {
                    String packageName = mInfo.activityInfo.packageName;
                    Utils.getContext().grantUriPermission(packageName, tempUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                            .FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                activity.startActivityForResult(i, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri buildTempUri(String date) {
        String rootDir = CacheDirectories.getCachePath("");
        File temp = new File(rootDir + "/" + date + ".jpg" + ".tmp");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(Utils.getContext(), authority + ".fileProvider", temp);
        } else {
            uri = Uri.fromFile(temp);
        }
        return uri;
    }

    private Uri buildFileUri(String path) {
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(Utils.getContext(), authority + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts when the request code matches and data is non-null.
        if (requestCode == this.requestCode && data != null) {
            String output = outputPath;
            target.setUploadPath(output);
            target.setUploadType("editor");
            if (callback != null) {
                callback.onCropped(target);
            }
        }
    }
}
