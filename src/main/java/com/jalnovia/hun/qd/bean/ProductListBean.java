/*
 * Holds a picture string plus two ints, both 0 until they are assigned.
 */
package com.jalnovia.hun.qd.bean;

public class ProductListBean {

    /**
     * 图片
     */
    public String pic;
    /**
     * 等级标识
     */
    public int rankColor;

    public int PicId;
}
