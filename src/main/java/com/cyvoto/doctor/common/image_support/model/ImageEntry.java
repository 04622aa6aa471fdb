/*
 * Describes one gallery image by remote URL, local path and size; equality compares the URL only.
 */
package com.cyvoto.doctor.common.image_support.model;

import android.text.TextUtils;

/**
 * 相册图片信息
 */
public class ImageEntry {
    /**
     * 网络图片地址
     */
    public String url;
    /**
     * 本地图片路径
     */
    public String path;
    /**
     * 图片大小
     */
    public long size;

    public ImageEntry(String url, String path, long size) {
        this.url = url;
        this.path = path;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        try {
            ImageEntry o1 = (ImageEntry) o;
            // Two entries whose URLs are both null also count as equal; path and size are ignored.
            return TextUtils.equals(this.url, o1.url);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // An argument of another type falls back to identity comparison, which gives false.
        return super.equals(o);
    }
}
