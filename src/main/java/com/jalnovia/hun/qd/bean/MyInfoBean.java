package com.jalnovia.hun.qd.bean;

import com.jalnovia.hun.lib.base.model.UserBean;

/**
 * 我的信息, as user/userInfo returns it. Also the event posted when the photo changes.
 */
public class MyInfoBean extends UserBean {

    public MyInfoBean() {
    }

    public MyInfoBean(String userName, String userPhoto, String userLoginName, String userId) {
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.userLoginName = userLoginName;
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
