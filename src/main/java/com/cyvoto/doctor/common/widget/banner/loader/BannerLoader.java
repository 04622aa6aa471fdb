package com.cyvoto.doctor.common.widget.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of a banner page and shows one item in it.
 */
public interface BannerLoader<T extends View> {
    /**
     * Called once per item by setBannerList, then displayImage fills that view.
     */
    T createImageView(Context context);

    void displayImage(Context context, Object data, T view);
}
