package com.jalnovia.hun.qd.bean;

/**
 * valiUser的返回: the user's company, shop and role.
 */
public class CheckUseInfo {
    public String companyId;
    public String companyName;
    public String shopId;
    public String shopRole;
    public ShopBean shopInfo;

    public ShopBean getShopInfo() {
        return shopInfo;
    }
}
