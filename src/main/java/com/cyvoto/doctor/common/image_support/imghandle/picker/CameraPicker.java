/*
 * Opens the image selector in single or multiple mode, with a camera option and at most maxCount
 * images. On a matching RESULT_OK it reports the chosen file paths from the "select_result" extra
 * as pathList and passes null for uriList.
 */
package com.cyvoto.doctor.common.image_support.imghandle.picker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 通过图片选择页面选取图片
 */
public class CameraPicker extends BasePicker {

    /**
     * 开始
     */
    public void start() {
        if (multiple) {    // 多图选择
            com.cyvoto.doctor.common.image_support.ImageSelector.getInstance().multi()
                    .count(maxCount)
                    .showCamera(true)
                    .start(activity, requestCode);
        } else {    // 单图选择
            com.cyvoto.doctor.common.image_support.ImageSelector.getInstance().single()
                    .count(maxCount)
                    .showCamera(true)
                    .start(activity, requestCode);
        }
    }

    @Override
    public void release() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Requires setCallback to have been called before a result arrives, since the callback
            // is used without a null check.
            ArrayList<String> imgPathLst = data.getStringArrayListExtra("select_result");
            this.callback.onPicked(null, imgPathLst);
        }
    }
}
