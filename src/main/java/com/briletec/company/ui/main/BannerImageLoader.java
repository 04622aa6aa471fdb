/*
 * Supplies the banner widget's slides: it inflates a drawee-backed image view for each slide, and
 * it loads a BannerInfo's icon into that view, so the banner can be given BannerInfo objects
 * directly as its paths.
 */
package com.briletec.company.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.widget.banner.loader.BannerLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.model.BannerInfo;

public class BannerImageLoader implements BannerLoader<ImageView> {
    @Override public ImageView createImageView(Context context) {
        return (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_image_banner, null);
    }

    @Override public void displayImage(Context context, Object path, ImageView imageView) {
        SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
        // Paths that are not BannerInfo are ignored and the view is left unchanged.
        if (path instanceof BannerInfo) {
            BannerInfo imageInfo = (BannerInfo) path;
            ImageLoader.loadImage(imageInfo.getIcon(), draweeView);
        }
    }
}
