/*
 * Exposes a user's id, names, photo and mobile as read-only values. The fields are protected so
 * that subclasses such as MyInfoBean can set them, and unset values read as null.
 */
package com.jalnovia.hun.lib.base.model;

/**
 * 用户信息
 */
public class UserBean {
    protected String userId;
    protected String userName;
    protected String userLoginName;
    protected String userPhoto;
    protected String mobile;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getMobile() {
        return mobile;
    }
}
