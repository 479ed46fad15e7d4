package com.jalnovia.hun.qd.bean;

/**
 * 店铺, as valiUser returns it.
 */
public class ShopBean extends StoreBean {
}
