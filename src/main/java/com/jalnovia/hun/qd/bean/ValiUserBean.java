/*
 * Wraps a single `ShopBean` in the public field `shop`, which is null until assigned.
 */
package com.jalnovia.hun.qd.bean;

public class ValiUserBean {
    public ShopBean shop;

}
