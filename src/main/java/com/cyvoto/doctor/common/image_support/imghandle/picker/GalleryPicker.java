/*
 * Starts the system ACTION_PICK chooser for any image type. On a matching RESULT_OK with data and
 * a callback set, it reports the single returned Uri as a one-item uriList with a null pathList.
 * start reads neither multiple nor maxCount.
 */
package com.cyvoto.doctor.common.image_support.imghandle.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class GalleryPicker extends BasePicker {

    @Override
    public void start() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void release() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && callback != null) {
            if (data != null) {
                List<Uri> result = new ArrayList<>();
                result.add(data.getData());
                callback.onPicked(result, null);
            }
        }
    }
}
