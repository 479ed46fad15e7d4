/*
 * Has no fields or methods, so its instances carry no data.
 */
package com.jalnovia.hun.qd.bean;

public class OpenShop {
}
