/*
 * Supplies the banner widget with its page views and fills them: each page is inflated from a
 * layout as a Fresco drawee view, and its image is loaded from the icon of a BannerInfo item.
 */
package com.briletec.tax.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.widget.banner.loader.BannerLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.model.BannerInfo;
import com.briletec.tax.R;

public class BannerImageLoader implements BannerLoader<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return (SimpleDraweeView)LayoutInflater.from(context).inflate(R.layout.item_image_banner,null);
    }
    @Override
    public void displayImage(Context context, Object data, ImageView v) {
        SimpleDraweeView imageView=(SimpleDraweeView)v;
        // Data of any other type leaves the view unchanged.
        if (data instanceof BannerInfo){
            ImageLoader.loadImage(((BannerInfo) data).getIcon(),imageView);
        }
    }

}
