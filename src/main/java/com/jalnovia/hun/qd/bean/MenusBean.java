/*
 * Public string fields for one menu entry: code, id, name, picture and URL.
 */
package com.jalnovia.hun.qd.bean;

public class MenusBean {
    public String catalogCode;
    public String catalogId;
    public String catalogName;
    public String catalogPic;
    public String catalogUrl;
}
