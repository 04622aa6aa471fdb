/*
 * Holds an image group's key, title, cover and image list; two groups are equal when their titles
 * match.
 */
package com.cyvoto.doctor.common.image_support.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 图片分组
 */
public class ImageGroup {
    /**
     * 分组key值
     */
    public String key;
    /**
     * 分组标题
     */
    public String title;
    /**
     * 分组封面图
     */
    public ImageEntry cover;
    /**
     * 分组中的图片列表
     */
    public List<ImageEntry> items;

    @Override
    public boolean equals(Object o) {
        try {
            ImageGroup o1 = (ImageGroup) o;
            return TextUtils.equals(o1.title, title);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Objects of other types fall back to identity comparison and so compare unequal.
        return super.equals(o);
    }
}
