package com.briletec.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A banner, home menu entry or advert: what it shows and where a tap goes (gotoType and kv).
 */
public class BannerInfo implements Serializable {
    /**
     * No setters or constructor, so each field keeps what the deserialized data held, and stays
     * null or 0 when it was absent.
     */
    private String title;
    private String icon;
    private String content;
    private String gotoType;
    private Map<String, String> kv;
    /**
     * isLogin is an int, not a boolean; the class gives its values no meaning.
     */
    private int isLogin;
    private int width;
    private int height;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getGotoType() {
        return gotoType;
    }

    public Map<String, String> getKv() {
        return kv;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
