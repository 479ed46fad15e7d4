/*
 * Keeps mobile and valiuserbean readable. Apart from the public shopId and shopRole, the company,
 * shop and role fields can only be written here.
 */
package com.jalnovia.hun.qd.bean;

/**
 * 登录用户: the phone that logged in and what valiUser said of it.
 */
public class CommonBean {
    private String mobile;
    private String companyName;
    private String companyId;
    /**
     * Public, so callers may read or set it directly as well as through setShopId.
     */
    public String shopId;
    public String shopRole;
    private ShopBean shopInfo;
    /**
     * Holds the whole valiUser reply. The setters above do not copy from it, so the two can
     * disagree.
     */
    private CheckUseInfo valiuserbean;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopRole(String shopRole) {
        this.shopRole = shopRole;
    }

    public void setShopInfo(ShopBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public CheckUseInfo getValiuserbean() {
        return valiuserbean;
    }

    public void setValiuserbean(CheckUseInfo valiuserbean) {
        this.valiuserbean = valiuserbean;
    }
}
