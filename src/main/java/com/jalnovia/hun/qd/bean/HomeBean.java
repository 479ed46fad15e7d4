/*
 * Holds one banner's picture url, public for direct reads, and the url a tap on it leads to.
 */
package com.jalnovia.hun.qd.bean;

/**
 * 首页轮播图一张
 */
public class HomeBean {
    public String picUrl;
    private String redirectUrl;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
