/*
 * Holds only the `accessToken` string, which is null until assigned.
 */
package com.jalnovia.hun.qd.bean;

public class SmsCodeBean {
    public String accessToken;

}
