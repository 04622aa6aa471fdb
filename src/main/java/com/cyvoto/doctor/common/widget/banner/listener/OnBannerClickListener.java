package com.cyvoto.doctor.common.widget.banner.listener;

/**
 * Told which page of a banner was tapped, counting from 0.
 */
public interface OnBannerClickListener {
    /**
     * position is the index in the list last given to setBannerList.
     */
    void onBannerClick(int position);
}
