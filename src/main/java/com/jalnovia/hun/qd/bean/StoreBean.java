/*
 * Holds a store's fields with getters and setters. Every string starts as "" rather than null, so
 * callers can show or compare them without null checks until a setter stores null. shopAdd starts
 * false.
 */
package com.jalnovia.hun.qd.bean;

/**
 * 店铺信息. Also the event that the store editors post with a changed value; shopAdd is set while
 * a new store is being opened.
 */
public class StoreBean {
    /**
     * Because every string field has a default, a fresh bean, e.g. one posted with only shopName
     * set, reads "" for the rest.
     */
    private String shopId = "";
    private String shopName = "";
    private String shopPhone = "";
    private String shopAddress = "";
    /**
     * Province, city and county are separate strings, and shopAddress is held apart from them.
     */
    private String shopProvince = "";
    private String shopCity = "";
    private String shopCounty = "";
    private String shopLogo = "";
    /**
     * Starts false; only setShopAdd changes it.
     */
    private boolean shopAdd;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopProvince() {
        return shopProvince;
    }

    public void setShopProvince(String shopProvince) {
        this.shopProvince = shopProvince;
    }

    public String getShopCity() {
        return shopCity;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }

    public String getShopCounty() {
        return shopCounty;
    }

    public void setShopCounty(String shopCounty) {
        this.shopCounty = shopCounty;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public boolean getShopAdd() {
        return shopAdd;
    }

    public void setShopAdd(boolean shopAdd) {
        this.shopAdd = shopAdd;
    }
}
