/*
 * List item holding four strings: logo, name, order number and URL. They are read and written only
 * through plain getters and setters, which do no checks or conversion. Until a setter runs, each
 * getter returns null.
 */
package com.jalnovia.hun.qd.bean;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;

public class TermRankItem extends BaseListDataItem {

    private String busiLogo;
    private String busiName;
    /**
     * Stored as a String, so sorting by it gives text order rather than numeric order unless the
     * caller parses it.
     */
    private String busiOrderNum;
    private String busiUrl;

    public String getBusiLogo() {
        return busiLogo;
    }


    public String getBusiName() {
        return busiName;
    }


    public String getBusiOrderNum() {
        return busiOrderNum;
    }


    public String getBusiUrl() {
        return busiUrl;
    }

    public void setBusiLogo(String busiLogo) {
        this.busiLogo = busiLogo;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public void setBusiOrderNum(String busiOrderNum) {
        this.busiOrderNum = busiOrderNum;
    }

    public void setBusiUrl(String busiUrl) {
        this.busiUrl = busiUrl;
    }
}
