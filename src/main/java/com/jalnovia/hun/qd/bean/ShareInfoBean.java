/*
 * Holds share fields as public strings; toString prints all four quoted, with unset ones shown as
 * null.
 */
package com.jalnovia.hun.qd.bean;

/**
 * util/share的返回
 */
public class ShareInfoBean {
    public String title;
    public String content;
    public String logoUrl;
    public String shareUrl;

    @Override
    public String toString() {
        return "ShareInfoBean{title='" + title + "', content='" + content + "', logoUrl='" + logoUrl
                + "', shareUrl='" + shareUrl + "'}";
    }
}
