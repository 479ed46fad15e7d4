/*
 * Holds one navigation target for the scheme dispatcher: an activity class name loaded by
 * reflection, a nullable login flag, and parameters that become intent extras, with optional
 * key_class type hints.
 */
package com.jalnovia.hun.qd.scheme;

import java.util.HashMap;

public class JumpInfo {

    private String jumpClass;
    private Boolean needLogin;
    private HashMap<String, Object> params;

    public String getJumpClass() {
        return jumpClass;
    }

    public void setNeedLogin(Boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setJumpClass(String jumpClass) {
        this.jumpClass = jumpClass;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public Boolean getNeedLogin() {
        return needLogin;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
