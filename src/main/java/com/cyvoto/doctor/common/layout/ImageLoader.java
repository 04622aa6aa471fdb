/*
 * Loads an image into a SimpleDraweeView through the Fresco pipeline and asks the pipeline to
 * decode it at the view's measured size. loadImage first makes sure the view has a laid-out size,
 * using SizeUtils.forceGetViewSize when needed. It then hands off to loadImageSized, which falls
 * back to a plain setImageURI if either dimension is still zero.
 */
package com.cyvoto.doctor.common.layout;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 图片加载
 */
public class ImageLoader {
    /**
     * 根据控件大小改变图片大小
     *
     * @param url      图片地址
     * @param image    目标控件
     */
    public static void loadImage(final String url, final SimpleDraweeView image) {
        // A zero width or height means the view has not been measured yet, so loading waits until
        // the size listener reports real dimensions.
        if (image.getWidth() == 0 || image.getHeight() == 0) {
            SizeUtils.forceGetViewSize(image, new SizeUtils.onGetSizeListener() {
                @Override
                public void onGetSize(View view) {
                    loadImageSized(url, image, view.getWidth(), view.getHeight());
                }
            });
        } else {
            loadImageSized(url, image, image.getWidth(), image.getHeight());
        }
    }

    synchronized public static void loadImageSized(String url, SimpleDraweeView image, int width, int height) {
        if (width == 0 || height == 0) {
            LogUtils.e("tag", "width:" + width + " height:" + height);
            // Concatenating with an empty string means Uri.parse never receives null; a null url
            // becomes the text null.
            image.setImageURI(Uri.parse("" + url));
            return;
        }

        // ResizeOptions ask the pipeline to decode near the target size, so a 200x100 view
        // requests a 200x100 bitmap rather than the full source.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("" + url)).setResizeOptions(new ResizeOptions(width, height)).build();
        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(image.getController());
        PipelineDraweeController controller = (PipelineDraweeController) builder.setImageRequest(request).build();
        image.setController(controller);
    }

    /**
     * A null or empty uri leaves the view's current image untouched.
     */
    public static void loadImageUri(String uri, SimpleDraweeView image) {
        if (!TextUtils.isEmpty(uri)) {
            image.setImageURI(uri);
        }
    }

}
