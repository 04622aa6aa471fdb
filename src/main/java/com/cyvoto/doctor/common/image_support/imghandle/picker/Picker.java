/*
 * Contract for image pickers: attach an Activity and request code, set options and a callback,
 * call start, then forward onActivityResult. Results come back through PickCallback either as
 * content URIs or as file paths.
 */
package com.cyvoto.doctor.common.image_support.imghandle.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * 图片选择器
 */
public interface Picker {
    /**
     * 选择一个或多个图片
     */
    void setMultiple(boolean multiple);

    /**
     * multiple == true,选择的最大个数
     */
    void setMaxCount(int count);

    /**
     * 结果接受
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);


    interface PickCallback {
        /**
         * GalleryPicker fills uriList and passes null paths; CameraPicker does the reverse.
         */
        void onPicked(List<Uri> uriList, List<String> pathList);
    }

    /**
     * 绑定activity对象
     */
    void attach(Activity activity, int requestCode);

    /**
     * 图片选择回调
     */
    void setCallback(PickCallback callback);

    /**
     * 开始
     */
    void start();

    /**
     * 回收资源
     */
    void release();
}
