/*
 * Mutable settings holder with an int type, text fields and optional sizes; only type, title and
 * content can be read back.
 */
package com.jalnovia.hun.lib.base.model;

public class ActivityConfig {
    /**
     * Primitive, so it reads 0 until setType is called.
     */
    private int type;
    private String title;
    /**
     * iconRes, width and height are boxed Integers, so an unset value stays null instead of 0.
     */
    private Integer iconRes;
    private String url;
    private Integer width;
    private Integer height;
    private String content;
    private String imageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
